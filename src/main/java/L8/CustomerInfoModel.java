/*
 * Company and customer ids read from a token's payload; both stay 0 until set.
 */
package L8;

public class CustomerInfoModel {
    public final int idLength;
    public int companyId;
    public int customerId;

    public CustomerInfoModel(int idLength) {
        this.idLength = idLength;
    }
}
