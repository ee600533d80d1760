package at.cyvovio.lib;

import android.app.Application;

public class LaolaApp extends Application {
}
