/*
 * Extends WebView with a bridge that exposes Java objects to page script through prompt().
 * addInterface records objects by name. nav builds, caches and loads a javascript: URL defining
 * window.<name> with one stub per public method, each sending prompt('MyApp:' + JSON of obj, func
 * and args). prompt parses such a message, and invokeMethod runs the named method by reflection
 * and confirms the prompt with its result.
 */
package com.soldatix.pay.android.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class WebViewEx extends WebView {

    // 下面这些方法不添加
    private final static String[] FUNCTIONS_NAME = { "getClass", "hashCode", "notify", "notifyAll",
            "equals", "toString", "wait" };

    /**
     * Maps each script-visible name to its Java object; a repeated name replaces the earlier
     * object.
     */
    private HashMap<String, Object> interfaceMap = new HashMap<String, Object>();

    /**
     * Cached bridge script, reset to null whenever the map changes so nav regenerates it.
     */
    private String js = null;

    public WebViewEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWebView(context);
    }

    public WebViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView(context);
    }

    public WebViewEx(Context context) {
        super(context);
        initWebView(context);
    }


    private boolean SdkLow() {
        return true;
    }

    private boolean SdkHigh() {
        return true;
    }

    /*
     * 返回生成js代码
     */
    private String createJs() {
        // With no interfaces the cache is cleared and null returned. Otherwise every entry adds
        // its block inside one self-invoking function, and nav stores the result in js.
        int interfaceSize = this.interfaceMap.size();
        if (interfaceSize == 0) {
            this.js = null;
            return null;
        }
        Iterator js = this.interfaceMap.entrySet().iterator();
        StringBuilder sbJS = new StringBuilder();
        sbJS.append("javascript:(function JsAddJavascriptInterface_(){");
        try {
            while (js.hasNext()) {
                Map.Entry<String, Object> entry = (Map.Entry<String, Object>) js.next();
                createSingleJs(entry.getKey(), entry.getValue(), sbJS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        sbJS.append("})()");
        return sbJS.toString();
    }

    /*
     * 检测方法名是否不可用，是否为关键字
     */
    private boolean functionEnabled(String arg) {
        // Returns true when arg is one of the listed Object method names; such names get no script
        // stub and are refused by invokeMethod.
        for (String item : FUNCTIONS_NAME) {
            if (item.equals(arg)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Empty names are ignored. A new object reaches the page only after nav loads the regenerated
     * script.
     */
    public void addInterface(Object interfaceObj, String interfaceName) {
        if (!TextUtils.isEmpty(interfaceName)) {

            interfaceMap.put(interfaceName, interfaceObj);
            this.js = null;
        }
    }

    @Override
    public void removeJavascriptInterface(String interfaceName) {
        // SdkHigh returns true, so the platform removal is used. The other branch would drop the
        // name from the bridge map and reload the script.
        if (SdkHigh()) {
            super.removeJavascriptInterface(interfaceName);
        } else {
            this.interfaceMap.remove(interfaceName);
            this.js = null;
            nav();
        }
    }

    public boolean prompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // Messages without the MyApp: prefix return false without touching result.
        boolean isHooked = message.startsWith("MyApp:");
        if (!isHooked) {
            return false;
        }
        // 去掉前缀 MyApp: 后为 JSON 格式的调用信息
        String uri = message.substring(6);
        JSONObject jsUrl;
        try {
            jsUrl = new JSONObject(uri);
            String objName = jsUrl.getString("obj");
            String funName = jsUrl.getString("func");
            JSONArray argsJson = jsUrl.getJSONArray("args");
            Object[] args = null;
            if (argsJson != null) {
                int size = argsJson.length();
                if (size > 0) {
                    args = new Object[size];
                    for (int i = 0; i < size; i++) {
                        args[i] = argsJson.get(i);
                    }
                }
            }

            // Returns true only when the call succeeded; any parse or lookup failure cancels the
            // prompt and returns false.
            if (invokeMethod(result, objName, funName, args)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        result.cancel();

        return false;
    }

    /**
     * Removes the three platform-exposed interface names only when SdkLow is true and SdkHigh
     * false; the return value tells whether it did.
     */
    private boolean init() {
        if (SdkLow() && !SdkHigh()) {
            super.removeJavascriptInterface("searchBoxJavaBridge_");
            super.removeJavascriptInterface("accessibility");
            super.removeJavascriptInterface("accessibilityTraversal");
            return true;
        }
        return false;
    }


    private boolean invokeMethod(JsPromptResult result, String javascriptInterfaceName,
                                 String methodName, Object[] args) {

        try {
            Object interfaceObj = this.interfaceMap.get(javascriptInterfaceName);
            // Unknown objects, a missing method name and the listed Object methods are refused
            // before any reflection; any other method declared on Object is refused below.
            if (interfaceObj == null || methodName == null || functionEnabled(methodName)) {
                result.cancel();
                return false;
            }

            // Parameter types come from paramType, so args [5, true, "x"] look up name(int,
            // boolean, String). A method with other parameter types is not found, and the prompt
            // is cancelled.
            int size = 0;
            if (args != null) {
                size = args.length;
            }
            Class<?>[] paramTypes = null;
            if (size > 0) {
                paramTypes = new Class<?>[size];
                for (int i = 0; i < size; i++) {
                    paramTypes[i] = paramType(args[i]);
                }
            }
            Method method = interfaceObj.getClass().getMethod(methodName, paramTypes);
            if (method.getDeclaringClass() == Object.class) {
                result.cancel();
                return false;
            }
            Object returnObj = method.invoke(interfaceObj, args);
            // A null or void result confirms with an empty string; any other result confirms with
            // its toString().
            boolean isReturn = returnObj == null || returnObj.getClass() == void.class;
            result.confirm(isReturn ? "" : returnObj.toString());
            result.cancel();

            return true;
        } catch (NoSuchMethodException nsme) {
            nsme.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        result.cancel();
        return false;
    }

    /*
     * init WebChromeClient WebViewClient
     */
    private void initWebView(Context context) {

        super.setWebChromeClient(new PayWebChromeClient(this));
        super.setWebViewClient(new PayWebViewClient(this));

        init();
    }

    /**
     * Integer maps to int and Boolean to boolean. Every other value, including non-integer
     * numbers, is looked up as String, so the target method must declare exactly these types.
     */
    private Class<?> paramType(Object obj) {
        Class<?> retType;
        if (obj.getClass() == java.lang.Integer.class) {
            retType = int.class;
        } else if (obj.getClass() == java.lang.Boolean.class) {
            retType = boolean.class;
        } else {
            retType = java.lang.String.class;
        }
        return retType;
    }

    private void nav() {
        // Reuses the cached script when present, otherwise builds and caches it first; either way
        // it is loaded as a javascript: URL.
        if (!TextUtils.isEmpty(this.js)) {
            navigate();
        } else {
            this.js = createJs();
            navigate();
        }
    }
    private void navigate() {
        loadUrl(js);
    }

    void nav(WebView view) {
        if (view instanceof WebViewEx) {
            nav();
        }
    }

    private void createSingleJs(String javascriptInterfaceName, Object interfaceObj,
                                StringBuilder sbJS) {
        if (TextUtils.isEmpty(javascriptInterfaceName) || interfaceObj == null || sbJS == null) {
            return;
        }

        Class<? extends Object> classType = interfaceObj.getClass();

        // If the page already defines window.<name>, the script only logs to the console and keeps
        // the existing object.
        sbJS.append("if(typeof(window.");
        sbJS.append(javascriptInterfaceName);
        sbJS.append(")!='undefined'){");
        sbJS.append("    console.log('window." + javascriptInterfaceName
                + "_js_interface_name is exist!!');");
        sbJS.append("}else {");
        sbJS.append("    window.");
        sbJS.append(javascriptInterfaceName);
        sbJS.append("={");
        // getMethods lists public methods, inherited ones included; the Object names in
        // FUNCTIONS_NAME are skipped.
        Method[] methods = classType.getMethods();
        for (Method method : methods) {
            String methodName = method.getName();

            if (functionEnabled(methodName)) {
                continue;
            }
            sbJS.append("        ");
            sbJS.append(methodName);
            sbJS.append(":function(");
            // For a method go(String, int) that returns a value, this emits go:function(arg0,arg1)
            // { return prompt('MyApp:'+JSON.stringify({obj:'<name>',func:'go',args:[arg0,arg1]}));
            // }. The prompt's return value therefore reaches the script caller.
            int methodSize = method.getParameterTypes().length;
            if (methodSize > 0) {
                int lastIndex = methodSize - 1;

                for (int iCount = 0; iCount < lastIndex; iCount++) {
                    sbJS.append("arg");
                    sbJS.append(iCount);
                    sbJS.append(",");
                }
                sbJS.append("arg");
                sbJS.append(lastIndex);
            }

            sbJS.append(") {");

            if (method.getReturnType() != void.class) {
                sbJS.append("            return ");
            } else {
                sbJS.append("            ");
            }
            sbJS.append("prompt('");
            sbJS.append("MyApp:");
            sbJS.append("'+");

            sbJS.append("JSON.stringify({");
            sbJS.append("obj");
            sbJS.append(":'");
            sbJS.append(javascriptInterfaceName);
            sbJS.append("',");
            sbJS.append("func");
            sbJS.append(":'");
            sbJS.append(methodName);
            sbJS.append("',");
            sbJS.append("args");
            sbJS.append(":[");
            if (methodSize > 0) {
                methodSize = methodSize - 1;
                for (int iCount = 0; iCount < methodSize; iCount++) {
                    sbJS.append("arg");
                    sbJS.append(iCount);
                    sbJS.append(",");
                }
                sbJS.append("arg");
                sbJS.append(methodSize);
            }
            sbJS.append("]})");

            sbJS.append(");");
            sbJS.append("        }, ");
        }

        sbJS.append("    };");
        sbJS.append("}");
    }

}
