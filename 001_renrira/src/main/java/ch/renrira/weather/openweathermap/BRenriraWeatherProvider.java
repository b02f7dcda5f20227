/*
 * Fills a weather report from one HTTP GET to an OpenWeatherMap-style current-weather service,
 * waiting at most five seconds to connect and five to read, and turns any status but 200 into an
 * IOException. On success the JSON's main block gives temperature, humidity and pressure, the
 * optional wind block gives speed and direction, and the first weather entry gives the
 * description.
 */
package ch.renrira.weather.openweathermap;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.weather.BWeatherProvider;
import javax.baja.weather.BWeatherReport;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * OpenWeatherMap provider of BNvOwmReport: asks the current-weather service at baseUrl for the
 * report's location and fills the report with its conditions.
 */
@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(name = "baseUrl", type = "String", defaultValue = "https://api.openweathermap.org/data/2.5"),
  @NiagaraProperty(name = "apiKey", type = "String", defaultValue = "")
})
public class BRenriraWeatherProvider
  extends BWeatherProvider
{
  public static final Property baseUrl = newProperty(0, "https://api.openweathermap.org/data/2.5", null);

  public String getBaseUrl() { return getString(baseUrl); }

  public void setBaseUrl(String v) { setString(baseUrl, v, null); }

  public static final Property apiKey = newProperty(0, "", null);

  public String getApiKey() { return getString(apiKey); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRenriraWeatherProvider.class);

  /**
   * Fetches {baseUrl}/weather?q={location}&units=metric&appid={apiKey}; any answer but 200 fails
   * with the server's message.
   */
  @Override
  public void updateReport(BWeatherReport report)
    throws Exception
  {
    // Location and key are both URL-encoded, so a location "New York" goes out as q=New+York;
    // units=metric asks the service for metric units.
    String url = getBaseUrl() + "/weather?q=" + URLEncoder.encode(report.getLocation(), "UTF-8")
      + "&units=metric&appid=" + URLEncoder.encode(getApiKey(), "UTF-8");
    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
    conn.setConnectTimeout(5000);
    conn.setReadTimeout(5000);
    int code = conn.getResponseCode();
    // On an error status the body comes from the error stream, which can be null when the server
    // sent none; the next line then reads an empty body.
    InputStream in = code == 200 ? conn.getInputStream() : conn.getErrorStream();
    String body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
    if (code != 200)
    {
      // An empty error body leaves the message empty, so a 401 without a body fails as "Weather
      // for <location>: 401 ".
      String message = body.isEmpty() ? "" : JSON.parseObject(body).getString("message");
      throw new IOException("Weather for " + report.getLocation() + ": " + code + " " + message);
    }

    JSONObject json = JSON.parseObject(body);
    JSONObject main = json.getJSONObject("main");
    JSONObject wind = json.getJSONObject("wind");
    report.setTemperature(main.getDoubleValue("temp"));
    report.setHumidity(main.getDoubleValue("humidity"));
    report.setPressure(main.getDoubleValue("pressure"));
    if (wind != null)
    {
      report.setWindSpeed(wind.getDoubleValue("speed"));
      report.setWindDirection(wind.getDoubleValue("deg"));
    }
    JSONArray weather = json.getJSONArray("weather");
    // Only the first entry of the weather array sets the description; a missing or empty array
    // leaves the description as it was.
    if (weather != null && !weather.isEmpty())
      report.setDescription(weather.getJSONObject(0).getString("description"));
  }
}
