/*
 * Screen for editing a nickname. It fills the field from the nameTv extra, and on save it returns
 * the text under name1 with result code 2, which Info handles under its request code 2.
 */
package com.telraria.paike.person.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.cafe.vpaik.R;
import com.telraria.paike.callback.LeftActionListener;
import com.telraria.widget.Header;

public class NickName extends Activity implements LeftActionListener,View.OnClickListener {
	private String nameStr;
	private Button save;
	private EditText name;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nick_name);
		Intent intent=getIntent();
		// A missing extra gives null, and the field is then left empty.
		nameStr=intent.getStringExtra("nameTv");
		((Header)findViewById(R.id.frame_header)).setLeftActionListener(this);
		this.save=(Button)findViewById(R.id.save_name);
		this.name=(EditText)findViewById(R.id.name);
		this.save.setOnClickListener(this);
		if (nameStr!=null) {
			this.name.setText(nameStr);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.nick_name, menu);
		return true;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.save_name:
			// Only an exactly empty field is refused; a value of spaces is returned as it is.
			if (this.name.getText().toString().equals("")) {
				Toast.makeText(this, "请填写签名！", Toast.LENGTH_LONG).show();
			} else {
				Intent result = new Intent();
				result.putExtra("name1", this.name.getText().toString());
				// Info does not read this result code; it only needs the Intent to be non-null.
				setResult(2, result);
				finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void doLeftAction() {
		// Closing without setResult hands the caller a null Intent, so the shown name stays
		// unchanged.
		finish();
	}
	
}
