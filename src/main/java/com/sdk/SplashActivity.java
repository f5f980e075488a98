/*
 * Launch screen that gathers runtime permissions, fetches a full-screen splash ad and then hands
 * over to MainActivity. On Android 6.0 and later, missing permissions are requested first. Only
 * READ_PHONE_STATE gates the ad; refusing it sends the user to the app's settings page, and
 * onRestart resumes the flow from there. Every end of the flow (no ad, dismissal, or an empty
 * position id) goes through goToMainActivity, which does not start MainActivity when the screen
 * was opened as a wake-up ad.
 */
package com.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.widget.Toast;

import com.util.Log;
import com.util.Tool;
import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends Activity {

    private final String TAG = "Splash";

    private static final int REQUEST_PERMISSIONS_CODE = 100;
    /**
     * Holds the permissions found not granted; if it stays empty, the ad is fetched without
     * prompting.
     */
    private List<String> mNeedRequestPMSList = new ArrayList<>();

    // 是否由唤醒广告启动。若否，结束后去MainActivity。
    private boolean isAwakeAd = false;

    // Set when this app's settings page was opened for READ_PHONE_STATE.
    private boolean settingsOpened = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Only a Type extra equal to AwakeAd marks a wake-up launch; no extras or any other
            // value keeps the normal path into MainActivity.
            if("AwakeAd".equals(bundle.getString("Type"))) {
                isAwakeAd = true;
            }
        }

        // Runtime permission prompts exist only from API 23; older versions grant permissions at
        // install, so the ad is fetched directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermissions();
        } else {
            fetchSplashAd();
        }
    }


    /**
     * 拉取开屏广告。
     */
    void fetchSplashAd() {

        String posId = Tool.getMetaString(MApplication.Instance(),"splash_key");
        // Without a configured position id there is nothing to request, so the splash is skipped.
        if ("".equals(posId)) {
            goToMainActivity();
            return;
        }
        // 创建开屏广告请求参数SplashAdParams。
        SplashAdParams.Builder builder = new SplashAdParams.Builder(posId);
        builder.setFetchTimeout(5000);

        builder.setAppTitle(Tool.getAppName(this));
        builder.setAppDesc("欢迎使用");
        builder.setBackUrlInfo(new BackUrlInfo(
                "vivobrowser://browser.vivo.com?i=12", "test"));

        // 横竖屏设置，按当前屏幕方向选择
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            builder.setSplashOrientation(2);
        } else {
            builder.setSplashOrientation(1);
        }

        VivoSplashAd splashAd = new VivoSplashAd(this, new SplashAdListener() {

            @Override
            public void onNoAD(AdError error) {
                Log.i(TAG+"|onNoAD = " + error.getErrorCode() + "," + error.getErrorMsg());
                // Without an ad the splash closes straight away instead of waiting.
                goToMainActivity();
            }

            @Override
            public void onADPresent() {
                Log.i(TAG+"|onAdShow");
            }

            @Override
            public void onADClicked() {
                Log.i(TAG+"|onAdClick");
            }

            @Override
            public void onADDismissed() {
                Log.i(TAG+"|onAdDismissed");
                // Dismissal is the normal end after the ad has been shown.
                goToMainActivity();
            }
        }, builder.build());

        splashAd.loadAd();
    }

    private void goToMainActivity(){
        Log.i("goToMainActivity"+isAwakeAd);
        // finish() runs in both cases, so the splash is removed whether or not MainActivity is
        // started.
        if(!isAwakeAd) { startActivity(new Intent(SplashActivity.this, MainActivity.class)); }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks these keys as handled, so back cannot close the splash while the ad
        // flow is running.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from the settings page: fetch the ad if the permission is granted now, else go on without it.
        if (settingsOpened) {
            settingsOpened = false;
            if (hasNecessaryPMSGranted()) {
                fetchSplashAd();
            } else {
                goToMainActivity();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**************************PMS***********************************/
    private void checkAndRequestPermissions() {
        // Each permission is checked separately so that only the ungranted ones are asked for;
        // e.g. with storage already granted, the request lists two.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (mNeedRequestPMSList.size() == 0) {
            fetchSplashAd();
        } else {
            // requestPermissions takes an array; the answer arrives in onRequestPermissionsResult
            // with this request code.
            String[] permissions = new String[mNeedRequestPMSList.size()];
            mNeedRequestPMSList.toArray(permissions);
            ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results for other request codes are ignored.
        if (requestCode == REQUEST_PERMISSIONS_CODE) {
            // Only READ_PHONE_STATE is required; storage and location may be refused. On refusal,
            // the ad is not fetched and this app's settings page opens instead; onRestart goes on from there.
            if (hasNecessaryPMSGranted()) {
                fetchSplashAd();
            } else {
                Toast.makeText(this, "应用缺少SDK运行必须的READ_PHONE_STATE权限！请点击\"应用权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
                // Set after opening settings so that the next onRestart, fired when the user comes
                // back, knows to check again.
                settingsOpened = true;
            }
        }
    }

    /**
     * Only READ_PHONE_STATE counts; storage and location are not checked here.
     */
    private boolean hasNecessaryPMSGranted() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }

}
