// Stand-in for the game engine's settings, read from config.ini's key=value lines.
package layaair.game.config;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class config
{
	private static config sInstance;
	private Properties mProperties = new Properties();
	public boolean m_bCheckNetwork = true;

	public static config GetInstance()
	{
		if (sInstance == null) {
			sInstance = new config();
		}
		return sInstance;
	}

	public void init(InputStream inputStream)
	{
		mProperties = new Properties();
		try {
			mProperties.load(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
			inputStream.close();
		} catch (IOException e) {
			Log.e("config", "config.ini cannot be read", e);
		}
		m_bCheckNetwork = !"0".equals(getProperty("CheckNetwork", "1"));
	}

	public String getProperty(String key, String defaultValue)
	{
		return mProperties.getProperty(key, defaultValue);
	}
}
