/*
 * Static entry points that forward string-keyed calls to SDK handlers and send results back into
 * the Cocos2d-x JavaScript runtime. Results go back as AndroidCallback(key, param) calls, run on
 * the GL thread.
 */
package com.util;

import com.sdk.Manager;
import com.umeng.Main;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class Bridge {
    public static void CallFunction(String key)
    {
        Manager.Instance().CallFunction(key);
    }
    public static void CallFunctionWithParam(String key,String value)
    {
        // Keys with the umeng prefix go to Main and all others go to Manager. The key must be
        // non-null, or startsWith throws a NullPointerException.
        if(key.startsWith("umeng"))
            Main.Instance().CallFunctionWithParam(key,value);
        else
            Manager.Instance().CallFunctionWithParam(key,value);
    }
    public static String CallFunctionForValue(String key)
    {
        return Manager.Instance().CallFunctionForValue(key);
    }

    public static void Callback(final String key, final String param)
    {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("AndroidCallback('"+escapeJs(key)+"','"+escapeJs(param)+"')");
            }
        });
    }

    // Escapes a value so it stays inside a single-quoted JavaScript string literal
    private static String escapeJs(String value)
    {
        if (value == null)
            return "null";
        // Backslashes are doubled first, so the backslashes added by the later replacements are
        // not doubled again; for example, it's becomes it\'s.
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }
}
