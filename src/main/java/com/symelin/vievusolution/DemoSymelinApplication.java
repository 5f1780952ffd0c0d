package com.symelin.vievusolution;

import org.acra.ACRA;
import org.acra.annotation.ReportsCrashes;

@ReportsCrashes(mailTo = "support@crashreports.example")
public class DemoSymelinApplication extends BaseApplication {
	@Override public void onCreate() {
		super.onCreate();
		// ACRA reads the @ReportsCrashes settings above when it is initialised here.
		ACRA.init(this);
	}
}
