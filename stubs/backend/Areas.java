/*
 * Part of the backend stand-in that replaces the shop's server (see BackendServer): the list of
 * endpoint areas the server serves. A new area is one more entry here.
 */
package backend;

/**
 * Every routes class, registered in this order when a server starts.
 */
final class Areas {

    private Areas() {
    }

    static Area[] all() {
        return new Area[]{
                new StartRoutes(),
                new UserRoutes(),
                new PayRoutes(),
                new ScoreRoutes(),
                new OrderRoutes(),
                new PromoRoutes(),
                new DiscoverRoutes(),
                new VideoRoutes(),
                new CommunityRoutes(),
                new MessageRoutes(),
                new OssRoutes(),
                new PersonalRoutes(),
                new DetailRoutes(),
                new CartRoutes(),
                new HomeRoutes(),
        };
    }
}
