/*
 * Application entry point that sets up logging in every process. Only in the app's main process
 * does it start the push, config, database, image, sharing, account and content components, in a
 * fixed order.
 */
package com.android.xnn;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;

import com.android.xnn.account.AccountManager;
import com.android.xnn.model.AdsModel;
import com.android.xnn.model.AreaInfoModel;
import com.android.xnn.model.ContentModel;
import com.android.xnn.util.DBUpdateHelper;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.selberix.sharesdk.ThirdPartLogin;
import com.selberix.sloth.app.SlothApplication;
import com.selberix.sloth.util.AppUtils;
import com.selberix.sloth.util.Slog;

import org.kymjs.kjframe.KJDB;

public class XnnApp  extends SlothApplication {
    
    /**
     * A PEM certificate held as one string, with its lines joined by \n escapes between the BEGIN
     * and END markers.
     */
    public static final String CER_120_25_252_58 = "-----BEGIN CERTIFICATE-----\nMIIDWjCCAkICCQD8zemB0DPbNTANBgkqhkiG9w0BAQsFADBuMQswCQYDVQQGEwJD\nTjEQMA4GA1UECAwHSmlhbmdzdTEQMA4GA1UEBwwHTmFuamluZzEQMA4GA1UECgwH\nVmlyb3lhbDERMA8GA1UECwwISVQgRGVwdC4xFjAUBgNVBAMMDTExNS4yOC4xMDgu\nNDMwIBcNMTYwNjI5MDg0MDMxWhgPMjExNjA2MDUwODQwMzFaMG4xCzAJBgNVBAYT\nAkNOMRAwDgYDVQQIDAdKaWFuZ3N1MRAwDgYDVQQHDAdOYW5qaW5nMRAwDgYDVQQK\nDAdWaXJveWFsMREwDwYDVQQLDAhJVCBEZXB0LjEWMBQGA1UEAwwNMTE1LjI4LjEw\nOC40MzCCASIwDQYJKoZIhvcNAQEBBQADggEPADCCAQoCggEBAJYscGmco01Yvh58\nEdll9rXmQs71ARklUFGa8qpOr5VrmEs+hndjCL4dRJTaQ+jBlFTdY6rHS/BcbCWt\nNEbaJSsOo1eWYN2OAzpmTbbk/nd82P3oE1qJlwDsE/DAPUFg4Qzip4VoHUL2jBSG\ny7GZjwGpLfxBEQkGhKk4k/aw37ePFz7Mud+Vpcj0g81UKGhXMzOMzXUBx0UW4bUN\n2Y43/Y1WwJZIxwftKuWb+NzU06duOmXoEqICGB157Fd1LmrJYR4SxAVJLNUy7cbZ\nlv6jmsQfOEHq5nfrBD0cim8NkaGGbzLcSE3sEc8g+r4aOQ4wVWkTtzszWUrj+X9l\n/MgF0qUCAwEAATANBgkqhkiG9w0BAQsFAAOCAQEAHBi9qpxpcMblPI9cfPL4ikar\nqyhP5mmmWFnP4m4rnWsRinx5lmxbpPGd7s6acHnI690cmMOXoyk/tEMpMeln3NbF\nsTvVSEbsnhyxTcVtf2E0i9/nTGAC02Y4CUlbf+a3q5cLKrzZz7u28msc6pRlLZ2u\nRjBtVTsRhe2LZOntl2K31DZ8EJMmJ7QSTAlOIGd4azPxbNDz1798B9fJzOch8sw3\nBUTszZXQbTYpEavvoRur6WPcgVsDhFXEs+43uu2/JP4InUbbqXxLZhKEc1RxQ9ja\nimwx1On0wUsvlrQh7x6FAYc0GMRshWuk72cci7TEqDD/k1nZzQMsGDFotWNMxw==\n-----END CERTIFICATE-----";
    @Override
    public void onCreate() {
        super.onCreate();
        
        // Runs before the process check, so every process of the app logs according to the build's
        // debug flag.
        Slog.setDebug(BuildConfig.DEBUG, BuildConfig.DEBUG);
        
        // only initialize in the main process, not in push or other service processes
        if (getApplicationInfo().packageName.equals(AppUtils.getCurProcessName(this))) {
            // Push debug mode is on in every build type, unlike Slog, which follows
            // BuildConfig.DEBUG.
            JPushInterface.setDebugMode(true);
            JPushInterface.init(this);
            // Limits the push notifications kept on screen to the most recent one.
            JPushInterface.setLatestNotificationNumber(this, 1);
            
            // The config loads before the database and the models, so Api's base address is
            // already set from the stored or bundled config when they start.
            AppConfig.init(this);
            // Opens xnn.db at version 2, passing the build's debug flag and DBUpdateHelper for
            // version changes.
            KJDB.create(this, "xnn.db", BuildConfig.DEBUG,2,new DBUpdateHelper());
            
            
            AdsModel.init(this);
            // Fresco must be initialized before any Fresco view is inflated or any image is
            // requested.
            Fresco.initialize(this);
            
            ShareSDK.initSDK(this);
            ThirdPartLogin.init(this);
            
            AccountManager.init(this);
            ContentModel.init(this);
            AreaInfoModel.getInstance(this).init();
        }
        
        
    }
}
