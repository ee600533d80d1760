package at.cyvovio.cev;

import at.cyvovio.lib.LaolaApp;

public class CEVApp extends LaolaApp {
}
