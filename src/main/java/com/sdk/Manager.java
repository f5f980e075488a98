/*
 * Singleton that turns string-named commands into ad, URL, vibration and quit actions, and keeps
 * one wrapper each for banner, interstitial, native interstitial, icon and video ads.
 * CallFunction, CallFunctionWithParam and CallFunctionForValue dispatch by name; unknown names do
 * nothing, or yield "false" for the value variant. Every wrapper is created and used inside
 * runnables handed to the main activity's UI thread, so its field is filled only once that task
 * has run. Most show methods create a missing wrapper and return instead of showing. Callback
 * hands results back through Bridge.
 */
package com.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.util.Bridge;
import com.util.Log;
import com.util.Tool;

import java.util.List;

public class Manager{
    /**
     * Created lazily by the first Instance() call; the null check has no locking.
     */
    private static Manager instance=null;
	/**
	 * Guards Init so that a second call does not replace wrappers that are already built.
	 */
	private boolean hasInit=false;
    private Banner banner=null;
	private Insert insert=null;
    private InsertNative insertNative=null;
	private Icon icon=null;
	private Video video=null;
	
    public static Manager Instance() {
        if (instance == null) {
            instance = new Manager();
        }
        return instance;
    }
    
    /**
     * Resolved through MApplication on every call, so runInUI and the wrappers target whichever
     * activity it reports at that moment.
     */
    public Activity mainActivity() {
    	return MApplication.Instance().mainActivity();
    }

    //无参调用的函数
    public void CallFunction(String name) {
    	Log.i("CallFunction:"+name);
		switch(name){
			case "Init": Instance().Init();break;
			case "ShowBanner": Instance().ShowBanner();break;
			case "CloseBanner": Instance().CloseBanner();break;
			case "ShowInsert": Instance().ShowInsert();break;
			case "ShowIcon": Instance().ShowIcon();break;
			case "ShowVideo": Instance().ShowVideo();break;
			case "Quit": Instance().Quit();break;
			case "Vibrate": Instance().Vibrate();break;
			case "VibrateLong": Instance().VibrateLong();break;
		}        
    }
    //带一个字符串参数调用的函数
    public void CallFunctionWithParam(String name, String param) {
    	Log.i("CallFunctionWithParam:"+name+","+param);
		switch(name){
			case "OpenUrl": Instance().OpenUrl(param);break;
		}
    }
    //无参调用并返回字符串的函数
    public String CallFunctionForValue(String name) {
    	Log.i("CallFunctionForValue:"+name);
        // Default for names not matched below, so an unknown query reads as not available.
        String value = "false";
        switch (name) {
            case "IsInsertEnable": value = Instance().IsInsertEnable() ? "true" : "false"; break;
            case "IsIconEnable": value = Instance().IsIconEnable() ? "true" : "false"; break;
            case "IsVideoEnable": value = Instance().IsVideoEnable() ? "true" : "false"; break;
        }
        return value;
    }
    
    public void Quit(){
    	runInUI(new Runnable() {
            @Override
            public void run() {
                MApplication.Instance().Quit();	
            }
        });
    }
    
    /**
     * Activity.runOnUiThread runs the task at once when already on the UI thread and queues it
     * otherwise, so an Init* called from inside another posted task sets its field before the next
     * statement.
     */
    private void runInUI(Runnable task){
    	Instance().mainActivity().runOnUiThread(task);
    }
    
    //1.所有广告的初始化函数
    public void Init() {
		// Each Init* reads a position id through Tool.getMetaString under its own key and then
		// builds its wrapper on the UI thread.
		if (!hasInit){
			hasInit=true;
			Log.i("Manager Init");
			InitBanner();
			InitInsert();
            InitInsertNative();
			InitIcon();
			InitVideo();
		}
    }
    
    //2.banner广告
    public void InitBanner(){
    	// The id is read on the calling thread and captured by the runnable; calling InitBanner
    	// again replaces the existing wrapper with a new one.
    	String posId=Tool.getMetaString(MApplication.Instance(),"banner_key");
        runInUI(new Runnable() {
            @Override
            public void run() {
            	banner = new Banner();
        		banner.Init(Manager.Instance().mainActivity(), posId);
            }
        });
    }
    public void ShowBanner(){
    	runInUI(new Runnable() {
            @Override
            public void run() {
    	    	// This already runs on the UI thread, so the nested InitBanner runs its task
    	    	// immediately and banner is set before Show or Close.
    	    	if (banner==null){
        			InitBanner();
        		}
        		banner.Show();
            }
        });
    }
    public void CloseBanner(){
    	runInUI(new Runnable() {
            @Override
            public void run() {
    	    	if (banner==null){
        			InitBanner();
        		}
        		banner.Close();
            }
        });
    }
    
    //3.插屏广告
    public void InitInsert(){
    	String posId=Tool.getMetaString(MApplication.Instance(),"insert_key");
        runInUI(new Runnable() {
            @Override
            public void run() {
            	insert = new Insert();
        		insert.Init(Manager.Instance().mainActivity(), posId);
            }
        });
    }
    public void InitInsertNative(){
        String posId=Tool.getMetaString(MApplication.Instance(),"insertNative_key");
        runInUI(new Runnable() {
            @Override
            public void run() {
                insertNative = new InsertNative();
        		insertNative.Init(Manager.Instance().mainActivity(), posId);
            }
        });
    }
    //是否有插屏广告可播放
    public boolean IsInsertEnable(){
		if (insert==null){
			InitInsert();
		}
        if (insertNative==null){
            InitInsertNative();
        }
		// 初始化在UI线程中进行，调用时可能尚未完成
		return (insert!=null&&insert.IsEnable())||(insertNative!=null&&insertNative.IsEnable());
    }
    //播放插屏广告
    public void ShowInsert(){
        runInUI(new Runnable() {
            @Override
            public void run() {
    			// A missing wrapper is created and the call returns, so a first ShowInsert with no
    			// wrapper shows nothing and a later call is needed; the native check is reached
    			// only once insert exists.
    			if (insert==null){
    				InitInsert();
                    return;
    			}
                if (insertNative==null){
                    InitInsertNative();
                    return;
                }
                // The native interstitial wins when it is ready; otherwise its reload is scheduled
                // with Load(1000), and the plain interstitial is shown if ready or also reloaded.
                // Example: neither is ready, so both get Load(1000) and nothing shows this time.
                if(insertNative.IsEnable()){
                    insertNative.Show();
                }else{
                    insertNative.Load(1000);
                    if(insert.IsEnable()){
                        insert.Show();
                    }else{
                        insert.Load(1000);
                    }
                }
            }
        });
    }
	
	//4.图标广告
    public void InitIcon(){
    	String posId=Tool.getMetaString(MApplication.Instance(),"icon_key");
        runInUI(new Runnable() {
            @Override
            public void run() {
            	icon = new Icon();
    			icon.Init(Manager.Instance().mainActivity(), posId);
            }
        });
    }
	public boolean IsIconEnable(){
		if (icon==null){
			InitIcon();
        }
        // 初始化在UI线程中进行，调用时可能尚未完成
        return icon!=null&&icon.IsEnable();
    }
	public void ShowIcon(){
		runInUI(new Runnable() {
            @Override
            public void run() {
				if (icon==null){
					InitIcon();
					return;
                }
				// Shows only a ready icon; otherwise it asks for a load and shows nothing on this
				// call.
				if (icon.IsEnable()){
					icon.Show();
                }else{
					icon.Load(1000);
				}
			}
		});
	}
	
	//5.视频广告
    public void InitVideo(){
    	String posId=Tool.getMetaString(MApplication.Instance(),"video_key");
        runInUI(new Runnable() {
            @Override
            public void run() {
            	video = new Video();
    			video.Init(Manager.Instance().mainActivity(), posId);
            }
        });
    }
	public boolean IsVideoEnable(){
		// Returns false straight after starting creation, since the wrapper cannot report
		// readiness before its UI-thread task runs.
		if (video==null){
			InitVideo();
			return false;
        }
        // Video.IsEnable also starts an immediate load when nothing is ready, so polling this
        // drives loading.
        return video.IsEnable();
    }
	public void ShowVideo(){
		runInUI(new Runnable() {
            @Override
            public void run() {
				if (video==null){
					InitVideo();
					return;
                }
				if (video.IsEnable()){
					video.Show();
                }else{
					video.Load(1000);
				}
			}
		});
	}

	public void OpenUrl(String url){
        runInUI(new Runnable() {
            @Override
            public void run() {
                Tool.openUrl(Manager.Instance().mainActivity(),url);
            }
        });
	}
    
    public void Vibrate(){
    	runInUI(new Runnable() {
            @Override
            public void run() {
            	Tool.Vibrate(Manager.Instance().mainActivity());
            }
        });
    }
    
    public void VibrateLong(){
    	runInUI(new Runnable() {
            @Override
            public void run() {
            	Tool.VibrateLong(Manager.Instance().mainActivity());
            }
        });
    }
       
    /**
     * True when at least one activity on the device can handle the intent; the annotation silences
     * a lint check on the flags argument.
     */
    @SuppressLint("WrongConstant")
	public static boolean isIntentAvailable(Context context, Intent intent) {
        PackageManager manager = context.getPackageManager();
        List<ResolveInfo> info = manager.queryIntentActivities(intent,
                PackageManager.GET_ACTIVITIES);
        return info.size() > 0;
    }

    /**
     * Video uses this to report Error, Close and Complete under the name Video.
     */
    public void Callback(String name,String param) {
        Bridge.Callback(name,param);
    }
}
