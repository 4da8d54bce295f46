// Stand-in for the "com.ads.made" helper library's AdApps: shared lists of promoted app links and icons.
package com.ads.made;

import java.util.ArrayList;

@SuppressWarnings("rawtypes")
public class AdApps {
    public static ArrayList links = new ArrayList();
    public static ArrayList icons = new ArrayList();
    public static int selectedPosition;
    public static String selectedLink;
}
