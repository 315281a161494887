/*
 * Each public sender passes a fixed action name to the private f_SendEvents; its body and f_Init's
 * body are empty, so calls have no effect.
 */
package com.calmevex.mancingmaniaforkids;

import android.app.Activity;

public class GoogleAnalyticsY
{	
	public static void f_Init(Activity _activity, String _idAppAnalitics)
	{
	}
	
	public static void f_Send_GoogleRate()
	{
		f_SendEvents("GoogleRate");
	}
	public static void f_Send_YovoSite()
	{
		f_SendEvents("YovoSite");
	}
	public static void f_Send_GoogleBilling()
	{
		f_SendEvents("Billing");
	}
	
	private static void f_SendEvents(String _nameAction)
	{
	}
}
