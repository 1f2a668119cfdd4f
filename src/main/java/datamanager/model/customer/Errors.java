/*
 * One error entry of an upload or auto-crop response.
 */
package datamanager.model.customer;

public class Errors {
}
