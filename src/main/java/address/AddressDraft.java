/*
 * The address form's free-text parts as the user types them (main road, neighbourhood, exterior
 * and interior door), joined into the customer's address once every field of the form is filled.
 */
package address;

public class AddressDraft {
    public String mainRoad;
    public String neighborhood;
    public String exteriorDoor;
    public String interiorDoor;
}
