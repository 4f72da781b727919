/*
 * Uses member_uid as the uid, instead of the parent's uid field.
 */
package de.zendefen.app.model.dashboard;

public class ProfilesInformation extends SimpleDashboardUrlInformation
{
	private String member_uid;
	
	@Override
	public String getUid()
	{
		return member_uid;
	}
}
