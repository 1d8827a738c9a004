// Stand-in for the ad network's SDK (an ad service, served by no registry, is not rebuilt): its constants.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant
{
	public static final int HORIZONTAL = 2;
	public static final int VERTICAL = 1;

	public enum RitScenes
	{
		CUSTOMIZE_SCENES, GAME_GIFT_BONUS
	}
}
