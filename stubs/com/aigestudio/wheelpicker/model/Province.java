// Stand-in for AigeStudio WheelPicker (com.aigestudio.wheelpicker), which no registry serves.
package com.aigestudio.wheelpicker.model;

import java.io.Serializable;
import java.util.List;

public class Province implements Serializable {
    private String name;
    private List<City> city;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public List<City> getCity() { return city; }
    public void setCity(List<City> city) { this.city = city; }
}
