// Stand-in for the Refraction library's platform services: the host says whether this is a client.
package net.refractionapi.refraction.platform;

public class RefractionServices {
    public static final Platform PLATFORM = new Platform();

    public static class Platform {
        private boolean client;

        public boolean isClient() {
            return client;
        }

        public void setClient(boolean client) {
            this.client = client;
        }
    }
}
