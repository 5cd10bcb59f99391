/*
 * Part of the backend stand-in that replaces the shop's server (see BackendServer): one group of
 * endpoints (start, user, payment...), registered by its own routes class.
 */
package backend;

/**
 * A routes class. register adds the area's endpoints to the router; the handlers keep no state of
 * their own, all of it lives in the request's Store.
 */
public interface Area {

    void register(Router router);
}
