/*
 * Base for fragments that take back presses: onCreate requires the host activity to implement
 * BackHandledInterface and throws ClassCastException otherwise. onStart and onResume report this
 * fragment to the host as the selected one, and subclasses supply onBackPressed.
 */
package com.miraro.chatbot.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public abstract class BackHandledFragment extends Fragment{
	
	protected BackHandledInterface host;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if(!(getActivity() instanceof BackHandledInterface)){
			throw new  ClassCastException("ChatMainFragment Hosting Activity must implement BackHandledInterface");
		}else{
			this.host =(BackHandledInterface)getActivity();
		}

	}
	
	public abstract boolean onBackPressed();
	
	@Override
	public void onResume() {
		super.onResume();
		this.host.setSelectedFragment(this);
	}


	@Override
	public void onStart() {
		super.onStart();
		this.host.setSelectedFragment(this);
	}

}
