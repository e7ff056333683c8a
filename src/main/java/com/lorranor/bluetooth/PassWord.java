/*
 * Activity that shows the password layout and reports back through its result, which starts as
 * cancelled. The click handler finishes with an OK result only when the trimmed field is empty;
 * any other input is cleared and a short toast is shown.
 */
package com.lorranor.bluetooth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.lorranor.R;

public class PassWord extends Activity {
	
	@Override
	public void onCreate ( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );

		requestWindowFeature( Window.FEATURE_INDETERMINATE_PROGRESS );  
		super.setContentView(R.layout.password);
		// Set before any input, so closing the screen without a successful click reports
		// cancelled.
		setResult( Activity.RESULT_CANCELED );
	}

	public void onClickPassWord ( View view ) {

		EditText edtPassword = (EditText) findViewById(R.id.edtPassword);
		String strPassword = edtPassword.getText().toString().trim();
		Log.d("password=", strPassword);
		if ( "".equals( strPassword ) ) {
			setResult( Activity.RESULT_OK, new Intent() );
			finish();
		}
		else {
			
			edtPassword.setText( "" );
			Toast.makeText( this, "请不要输入密码", Toast.LENGTH_SHORT ).show();
		}
	}	
}
