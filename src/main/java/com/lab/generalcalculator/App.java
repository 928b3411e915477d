/*
 * Application subclass that keeps an ad-test flag, set to false when the application starts.
 */
package com.lab.generalcalculator;

import android.app.Application;

public class App extends Application {
	private boolean isAdTest; //是否測試廣告
	
	@Override
    public void onCreate() {
        super.onCreate();
        isAdTest = false;  //關閉廣告測試
    }

    public boolean getIsAdTest() {
        return isAdTest;
    }

}
