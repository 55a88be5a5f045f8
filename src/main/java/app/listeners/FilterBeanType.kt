package app.listeners

import com.google.gson.reflect.TypeToken
import com.callalio.paper.bean.FilterBean

// TypeToken<FilterBean> for Gson deserialization
class FilterBeanType : TypeToken<FilterBean>()
