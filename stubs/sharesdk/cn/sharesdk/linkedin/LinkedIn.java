// Stand-in for ShareSDK's LinkedIn platform: its name.
package cn.sharesdk.linkedin;

public class LinkedIn {
    public static final String NAME = "LinkedIn";
}
