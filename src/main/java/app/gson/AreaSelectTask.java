/*
 * Restores a province, city and area selection on the three wheels of a ZujuanAreaPicker. It finds
 * the province by exact name, then rebuilds the picker's cityList and cityNames from that
 * province. It loads the city wheel and selects the matching city, then loads that city's areas
 * and selects the matching area. Each stage uses the index found by the one before, so the order
 * cannot change.
 */
package app.gson;

import com.aigestudio.wheelpicker.WheelPicker;
import com.aigestudio.wheelpicker.model.City;
import com.aigestudio.wheelpicker.model.Province;
import com.callalio.common.view.picker.ZujuanAreaPicker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import text.StringUtils;

public final class AreaSelectTask implements Runnable {

    public final String provinceName;

    public final ZujuanAreaPicker picker;

    public final String cityName;

    public final String areaName;

    /**
     * 设置选中区域
     */
    @Override
    public void run() {
        String proName = provinceName;
        final ZujuanAreaPicker selector = picker;
        String cName = cityName;
        String dName = areaName;
        Intrinsics.checkNotNullParameter(selector, "this$0");
        // A null or blank province leaves every wheel untouched.
        if (proName == null || StringUtils.isBlank(proName)) {
            return;
        }
        // Linear search for the first exact match. provinceIndex becomes -1 when no name matches.
        Iterator<String> it = selector.provinceNames.iterator();
        int provinceIndex = 0;
        while (true) {
            if (!it.hasNext()) {
                provinceIndex = -1;
                break;
            } else if (Intrinsics.areEqual(it.next(), proName)) {
                break;
            } else {
                provinceIndex++;
            }
        }
        // An unknown province leaves the wheels unchanged, unlike an unknown city or area, which
        // falls back to index 0.
        if (provinceIndex > -1) {
            WheelPicker wheelPicker = selector.provincePicker;
            if (wheelPicker == null) {
                // An unset wheel throws here instead of being skipped.
                Intrinsics.throwUninitializedPropertyAccessException("mWPProvince");
                throw null;
            }
            wheelPicker.setSelectedItemPosition(provinceIndex);
            List<City> city = selector.provinceList.get(provinceIndex).getCity();
            Intrinsics.checkNotNullExpressionValue(city, "mProvinceList[provinceIndex].getCity()");
            // Replaces the picker's shared city state, so later reads of cityList and cityNames
            // see this province's cities.
            selector.cityList = city;
            selector.cityNames.clear();
            for (City cityItem : selector.cityList) {
                ArrayList names = selector.cityNames;
                String name = cityItem.getName();
                Intrinsics.checkNotNullExpressionValue(name, "it.getName()");
                names.add(name);
            }
            Iterator<String> it2 = selector.cityNames.iterator();
            int cityIndex = 0;
            while (true) {
                if (!it2.hasNext()) {
                    cityIndex = -1;
                    break;
                } else if (Intrinsics.areEqual(it2.next(), cName)) {
                    break;
                } else {
                    cityIndex++;
                }
            }
            // Clamps a missing city to the first entry: cityIndex -1 becomes 0. The province must
            // have at least one city, or the get call on the area lookup throws.
            int cityIndex2 = Math.max(0, cityIndex);
            WheelPicker wheelPicker2 = selector.cityPicker;
            if (wheelPicker2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mWPCity");
                throw null;
            }
            // The data is set before the position, so the position indexes the new list.
            wheelPicker2.setData(selector.cityNames);
            WheelPicker wheelPicker3 = selector.cityPicker;
            if (wheelPicker3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mWPCity");
                throw null;
            }
            wheelPicker3.setSelectedItemPosition(cityIndex2);
            // Areas come from the clamped city, so a fallback to the first city also decides the
            // area list.
            List<String> area = selector.cityList.get(cityIndex2).getArea();
            WheelPicker wheelPicker4 = selector.areaPicker;
            if (wheelPicker4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mWPArea");
                throw null;
            }
            wheelPicker4.setData(area);
            Intrinsics.checkNotNullExpressionValue(area, "areaList");
            Iterator<String> it3 = area.iterator();
            int areaIndex = 0;
            while (true) {
                if (!it3.hasNext()) {
                    areaIndex = -1;
                    break;
                } else if (Intrinsics.areEqual(it3.next(), dName)) {
                    break;
                } else {
                    areaIndex++;
                }
            }
            // Same clamp as for cities: an unmatched areaName selects area 0.
            int areaIndex2 = Math.max(0, areaIndex);
            WheelPicker wheelPicker5 = selector.areaPicker;
            if (wheelPicker5 != null) {
                wheelPicker5.setSelectedItemPosition(areaIndex2);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mWPArea");
                throw null;
            }
        }
    }

    public AreaSelectTask(String provinceName, ZujuanAreaPicker picker, String cityName, String areaName) {
        this.provinceName = provinceName;
        this.picker = picker;
        this.cityName = cityName;
        this.areaName = areaName;
    }
}
