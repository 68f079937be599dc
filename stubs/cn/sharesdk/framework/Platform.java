/*
 * Stand-in for the sharing SDK's Platform, which no registry serves here: one social platform,
 * known by its name. Nothing is sent anywhere.
 */
package cn.sharesdk.framework;

public class Platform {
	private final String name;

	public Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
