/*
 * Holds one shared IGwCalendarUtilProvider, created eagerly with the default implementation.
 * setProvider replaces it for every later caller of getInstance().getProvider(), which swaps the
 * source of today's date.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

public class GwCalendarUtilFactory {
	private IGwCalendarUtilProvider provider;
	private static GwCalendarUtilFactory instance = new GwCalendarUtilFactory();

	private GwCalendarUtilFactory() {
		provider = new GwCalendarUtilProviderImpl();
	}

	public static GwCalendarUtilFactory getInstance() {
		return instance;
	}

	/**
	 * @param provider The provider to set.
	 */
	public void setProvider(IGwCalendarUtilProvider provider) {
		this.provider = provider;
	}

	/**
	 * @return Returns the provider.
	 */
	public IGwCalendarUtilProvider getProvider() {
		return provider;
	}
}
