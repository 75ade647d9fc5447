/*
 * Base activity that stores the application object, cast to Iplstats, in onCreate and manages one
 * progress dialog for its subclasses.
 */
package com.miriria.iplstats.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.miriria.iplstats.common.Iplstats;

public class AbstractActivity extends AppCompatActivity {
	public final static String APP_TITTLE = "application_title";
	private Iplstats appGlobal;
	/**
	 * Progress dialog shared by the showProcess/hideProcess methods
	 */
	ProgressDialog pdialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The application class must be Iplstats or this cast throws; getAppGlobal returns null
		// until onCreate has run.
		appGlobal = (Iplstats) getApplicationContext();
	}

	public Iplstats getAppGlobal() {
		return appGlobal;
	}

	public void setAppGlobal(Iplstats appGlobal) {
		this.appGlobal = appGlobal;
	}

	public void showProcess(boolean isCancel) {
		// Each overload first dismisses a dialog that is showing, which also drops it, so a new
		// dialog is built.
		hideProcess();
		if (pdialog == null)
			pdialog = new ProgressDialog(this);
		pdialog.setMessage("Please wait");
		// isCancel controls only whether a touch outside the dialog closes it.
		pdialog.setCanceledOnTouchOutside(isCancel);
		pdialog.show();
	}

	public void showProcess(String message, boolean isCancel) {
		hideProcess();
		if (pdialog == null)
			pdialog = new ProgressDialog(this);
		pdialog.setMessage(message);
		pdialog.setCanceledOnTouchOutside(isCancel);
		pdialog.show();
	}

	public void showProcess(int resId, boolean isCancel) {
		hideProcess();
		if (pdialog == null)
			pdialog = new ProgressDialog(this);
		pdialog.setMessage(getString(resId));
		pdialog.setCanceledOnTouchOutside(isCancel);
		pdialog.show();
	}

	public void showProcess() {
		showProcess(false);
	}

	public void hideProcess() {
		if (pdialog != null
				&& pdialog.isShowing()) {
			pdialog.dismiss();
			// A dialog is dropped only when it was showing; one that is not showing is kept and
			// reused by the next showProcess.
			pdialog = null;
		}
	}
}
