/*
 * Body of the customer update request; the form screens that fill it are outside the first KYC
 * part, so it carries no fields yet.
 */
package datamanager.model.customer;

public class CustomerNewInfo {
}
