/*
 * Starts ACRA crash reporting after the base application setup, using the settings in the class
 * annotation.
 */
package com.symelin.vievusolution;

import org.acra.ACRA;
import org.acra.annotation.ReportsCrashes;

@ReportsCrashes(mailTo = "support@crashreports.example")
public class DemoSymelinApplication extends SymelinApplication {
	@Override public void onCreate() {
		super.onCreate();
		ACRA.init(this);
	}
}
