package config;

/**
 * The app's settings: the server addresses (the code's own URLs unless the system properties
 * app.api_url, app.more_apps_url or app.unsplash_url give others) and the Unsplash client id.
 */
public class AppConfig {
    public String apiUrl = System.getProperty("app.api_url", "https://backend.example/api");
    public String moreAppsUrl = System.getProperty("app.more_apps_url", "http://moreapps.example/list.php");
    public String unsplashUrl = System.getProperty("app.unsplash_url", "https://api.unsplash.com/");
    public String unsplashClientId = "YOUR_UNSPLASH_ACCESS_KEY";

    public static class Holder {
        public static final AppConfig INSTANCE = new AppConfig();
    }
}
