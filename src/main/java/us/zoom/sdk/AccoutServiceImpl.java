/*
 * Package-private AccountService implementation with no members of its own.
 */
package us.zoom.sdk;

class AccoutServiceImpl implements AccountService {
}
