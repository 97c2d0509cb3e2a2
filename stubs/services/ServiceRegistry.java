// Stand-in for the Mobile Ads SDK's service registry: one instance holding the utilities.
package services;

import prompts.UriLauncher;

public final class ServiceRegistry {
    public static ServiceRegistry instance = new ServiceRegistry();
    public UriLauncher utilities = new UriLauncher();
}
