// Stand-in for AigeStudio WheelPicker (com.aigestudio.wheelpicker), which no registry serves.
package com.aigestudio.wheelpicker.model;

import java.io.Serializable;
import java.util.List;

public class City implements Serializable {
    private String name;
    private List<String> area;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public List<String> getArea() { return area; }
    public void setArea(List<String> area) { this.area = area; }
}
