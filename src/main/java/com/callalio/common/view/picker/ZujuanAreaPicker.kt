/*
 * Shows three side-by-side wheels for province, city and area, filled from a region list read from
 * the app's regions.json asset. The constructor parses that list into a Province to City tree and
 * wires the listeners: picking a province refills the city and area wheels, and picking a city
 * refills the area wheel. cityList and list2 are shared state that each province change rewrites.
 * The getters read each wheel's current position against that state and return empty text when the
 * position is past the end.
 */
package com.callalio.common.view.picker

import android.content.Context
import android.content.res.AssetManager
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import com.aigestudio.wheelpicker.WheelPicker
import com.aigestudio.wheelpicker.model.City
import com.aigestudio.wheelpicker.model.Province
import com.google.gson.reflect.TypeToken
import com.callalio.common.bean.PickerAreaBean
import app.playback.JsonUtils

class ZujuanAreaPicker(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet, 0) {

    private val textSize = 18f

    private val selectedTextColor = "#353535"

    @JvmField
    var provinceList = ArrayList<Province>()

    @JvmField
    var cityList: List<City> = ArrayList()

    private val text_list = ArrayList<String>()

    private val list2 = ArrayList<String>()

    /** text_list and list2 under the names the province wheel's AreaSelectTask reads. */
    @JvmField
    val provinceNames = text_list

    @JvmField
    val cityNames = list2

    private lateinit var assetManager: AssetManager

    private var pickerLayoutParams: LayoutParams? = null
    lateinit var provincePicker: WheelPicker
    lateinit var cityPicker: WheelPicker
    lateinit var areaPicker: WheelPicker


    init {
        pickerLayoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            setMargins(5, 5, 5, 5)
        }
        // A width of 0 plus a weight makes LinearLayout share the row by weight, 1 : 1.5 : 1.5, so
        // the province wheel gets 1/4 and the others 3/8 each.
        pickerLayoutParams!!.width = 0
        orientation = HORIZONTAL
        assetManager = context.assets
        provincePicker = WheelPicker(context, null)
        cityPicker = WheelPicker(context, null)
        areaPicker = WheelPicker(context, null)
        setupPicker(provincePicker, 1f)
        setupPicker(cityPicker, 1.5f)
        setupPicker(areaPicker, 1.5f)
        // If the asset can't be read or parsed, the exception is printed and swallowed, and the
        // list stays empty.
        var list: List<Province> = ArrayList()
        try {
            val open = assetManager.open("regions.json")
            val readText = open.bufferedReader().use {
                it.readText()
            }
            val typeOfT = object : TypeToken<List<PickerAreaBean>>() {}.type
            val beans = JsonUtils.fromJson<List<PickerAreaBean>>(readText, typeOfT)
            list = buildProvinceList(beans!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        provinceList = list as ArrayList<Province>
        provinceList.forEachIndexed { _, province ->
            text_list.add(province.name)
        }
        provincePicker.data = (text_list)
        // Fills the city and area wheels for the first province so all three wheels show data
        // before any selection.
        setCityAndAreaData(0)

        provincePicker.setOnItemSelectedListener { _, _, position ->
            cityList = provinceList[position].city
            setCityAndAreaData(position)
        }

        cityPicker.setOnItemSelectedListener { _, _, position ->
            areaPicker.data = cityList[position].area ?: listOf<String>()
            areaPicker.selectedItemPosition = 0
        }
    }

    /** The province wheel's selection: the city and area wheels follow the chosen province. */
    fun onProvinceSelected(position: Int) {
        cityList = provinceList[position].city
        setCityAndAreaData(position)
    }

    /**
     * Sets cityList first, so the city listener and the getters index the same province the wheel
     * shows. list2 is refilled in place, so cityNames stays the same object, and both lower wheels
     * reset to the first city.
     */
    private fun setCityAndAreaData(position: Int) {
        cityList = provinceList[position].city
        list2.clear()
        cityList.forEachIndexed { index, city ->
            list2.add(city.name)
        }
        cityPicker.data = list2
        cityPicker.selectedItemPosition = 0
        areaPicker.data = cityList[0].area
        areaPicker.selectedItemPosition = 0
    }

    fun setupPicker(picker: WheelPicker, weight: Float) {
        // One params object is changed for each picker and then copied on the next lines, so each
        // view keeps the weight it was given.
        pickerLayoutParams!!.weight = weight
        // Scales 18 by the display density and rounds: at density 2.0, 18 × 2 + 0.5 = 36.5, which
        // becomes 36 px.
        picker.itemTextSize = (textSize * context.resources.displayMetrics.density + 0.5f).toInt()
        picker.selectedItemTextColor = Color.parseColor(selectedTextColor)
        picker.isCurved = true
        picker.layoutParams = LayoutParams(pickerLayoutParams!!)
        addView(picker)
    }

    // Builds the province -> city -> county tree from the flat region list, linked by parent id
    fun buildProvinceList(list: List<PickerAreaBean>): List<Province> {
        // Entries are grouped by their level string; entries with any other level are ignored.
        val province_beans = list.filter { it.level == "PROVINCE" }

        val cities_temp = list.filter { it.level == "CITY" }.toMutableList()
        val areas_temp = list.filter { it.level == "COUNTY" }.toMutableList()

        val provinces = ArrayList<Province>()
        province_beans.forEach { bean ->
            val province = Province()
            province.name = bean.name
            val list_city = cities_temp.filter { it.parentId == bean.id }
            // Matched cities are removed so later provinces scan fewer entries. A city whose
            // parentId matches no province never appears in the tree.
            cities_temp.removeAll(list_city)
            val cities = ArrayList<City>()
            list_city.forEach { cityBean ->
                val city = City()
                city.name = cityBean.name
                val list_area = areas_temp.filter { it.parentId == cityBean.id }
                areas_temp.removeAll(list_area)
                // The county names under this city, in file order; the list is empty when none
                // match.
                city.area = list_area.map { it.name }
                cities.add(city)
            }
            province.city = cities
            provinces.add(province)
        }
        return provinces
    }

    /**
     * Returns an empty string when the wheel position is at or past the end of the list, for
     * example when the list is empty.
     */
    fun getProvince(): String =
        if (provincePicker.currentItemPosition < provinceList.size)
            provinceList[provincePicker.currentItemPosition].name
        else ""


    fun getCity(): String =
        if (cityPicker.currentItemPosition < cityList.size)
            cityList[cityPicker.currentItemPosition].name
        else ""


    /**
     * Finds the city through the city wheel's position in cityList, then the area through the area
     * wheel's position. It returns an empty string if either position is out of range or the city
     * has no area list.
     */
    fun getArea(): String =
        if (cityPicker.currentItemPosition < cityList.size) {
            val city = cityList[cityPicker.currentItemPosition]
            city.area?.let {
                if (areaPicker.currentItemPosition < it.size) it[areaPicker.currentItemPosition] else ""
            } ?: ""
        } else ""
}
