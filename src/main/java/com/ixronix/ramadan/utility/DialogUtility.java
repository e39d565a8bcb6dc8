/*
 * Shows alert dialogs and passes their button taps to one OnClickDialogListener. A single instance
 * is cached, with its Context in a static field. getInstance replaces it when a different Context
 * is passed, and the new instance starts with no listener, so set the listener after getInstance.
 */
package com.ixronix.ramadan.utility;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.ixronix.ramadan.R;

public class DialogUtility {
	private static DialogUtility dialogUtility;
	private static Context mContext;
	private OnClickDialogListener onClickDialogListener;
	
	private DialogUtility(Context mContext) {
		DialogUtility.mContext=mContext;
	}
	
	/**
	 * When the stored Context is null, the cached instance is returned even if a different Context
	 * is passed.
	 */
	public static DialogUtility getInstance(Context mContext){
		if(dialogUtility==null){
			dialogUtility=new DialogUtility(mContext);
		}else{
			if(DialogUtility.mContext!=null && !DialogUtility.mContext.equals(mContext)){
				dialogUtility=new DialogUtility(mContext);
			}
		}
		return dialogUtility;
	}
	
	public interface OnClickDialogListener{
		public void onYesClick(DialogInterface dialog,int which);
		public void onNoClick(DialogInterface dialog,int which);
	}
	public void setOnClickDialogListener(OnClickDialogListener onClickDialogListener){
		this.onClickDialogListener=onClickDialogListener;
	}
	
	public void showOkDialog(String title,String messaage){
		AlertDialog.Builder builder=new AlertDialog.Builder(mContext);
		
		if(title!=null){
			builder.setTitle(title);
		}
		if(messaage!=null){
			builder.setMessage(messaage);
		}
		builder.setPositiveButton(mContext.getString(R.string.ok),new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// The OK button notifies onYesClick only when a listener is set.
			if(onClickDialogListener!=null)
			onClickDialogListener.onYesClick(dialog, which);
		}
	});
		builder.show();
	}
	
	public void showYesNoDialog(String title,String messaage){
		// Exceptions thrown while building or showing this dialog are logged and dropped. Both
		// buttons call the listener with no null check, so it must be set before either button is
		// tapped.
		try {
			AlertDialog.Builder builder=new AlertDialog.Builder(mContext,R.style.DialogTheme);
			
			if(title!=null){
				builder.setTitle(title);
			}
			if(messaage!=null){
				builder.setMessage(messaage);
			}
			builder.setPositiveButton(mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					onClickDialogListener.onYesClick(dialog, which);
				}
			});
			builder.setNegativeButton(mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					onClickDialogListener.onNoClick(dialog, which);
				}
			});
			builder.show();
		} catch (Exception e) {
			Log.e("debug","showYesNoDialogException: "+e.toString());
		}
	}
}
