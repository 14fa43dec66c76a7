/*
 * Implemented by activities that host BackHandledFragment; each fragment reports itself here as
 * the selected one.
 */
package com.miraro.chatbot.view;

public interface BackHandledInterface {

	public abstract void setSelectedFragment(BackHandledFragment backHandledFragment);

}
