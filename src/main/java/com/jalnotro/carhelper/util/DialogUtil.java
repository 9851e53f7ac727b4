/*
 * Builds themed AlertDialogs from optional parts. createDialog assembles the dialog and skips any
 * title, message or button whose text is empty. The show variants create the dialog and display it
 * at once. The remind variants fix the title to "提醒" and offer a single positive button.
 */
package com.jalnotro.carhelper.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;

import com.jalnotro.carhelper.R;

public class DialogUtil {


    /**
     * Uses the app's AppCompat dialog style on Lollipop and later, and the Holo light theme on
     * older releases.
     */
    public static AlertDialog.Builder newDialogBuilder(Context context){
        AlertDialog.Builder builder ;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
        }else {
            builder = new AlertDialog.Builder(context,AlertDialog.THEME_HOLO_LIGHT);
        }
        return builder;
    }

    public static AlertDialog createRemindDialog(Context context , String message , String buttonText ,
                                                 DialogInterface.OnClickListener postiveListener){

        // The dialog is created but not shown; the caller must call show.
        return createDialog(context,"提醒",message, buttonText,postiveListener ,null,null);
    }


    public static AlertDialog showConfirmDialog(Context context , String title ,  String message , String positiveName ,
                             DialogInterface.OnClickListener postiveListener){
        // Passing null for the negative name means no negative button is added.
        return showDialog(context,title,message ,positiveName,postiveListener,null,null);
    }


    /**
     *
     * @param context
     * @param title 可选 String
     * @param message
     * @param postiveName 可选 String
     * @param postiveListener
     * @param negativeName
     * @param negativeListener
     */
    public static AlertDialog createDialog(Context context , String title , String message , String postiveName , DialogInterface.OnClickListener postiveListener  ,
                            String negativeName, DialogInterface.OnClickListener negativeListener){

        AlertDialog.Builder builder = newDialogBuilder(context);
        // TextUtils.isEmpty treats null and "" alike. So a null positive name gives a dialog with
        // no positive button, even when a listener is passed.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        if (!TextUtils.isEmpty(postiveName)) {
            builder.setPositiveButton(postiveName,postiveListener);
        }
        if (!TextUtils.isEmpty(negativeName)) {
            builder.setNegativeButton(negativeName, negativeListener);
        }
        return builder.create();
    }


    public static AlertDialog showRemindDialog(Context context , String message ,  String buttonText ,
                                               DialogInterface.OnClickListener postiveListener){
        return showDialog(context,"提醒",message, buttonText,postiveListener ,null,null);
    }


    public static AlertDialog showDialog(Context context , String title , String message , String postiveName , DialogInterface.OnClickListener postiveListener  ,
                                     String negativeName, DialogInterface.OnClickListener negativeListener){
        AlertDialog dialog = createDialog( context, title,   message ,  postiveName ,  postiveListener ,
                 negativeName,  negativeListener);
        // show needs a context that can host a window, such as a running Activity.
        dialog.show();
        return dialog;
    }


}
