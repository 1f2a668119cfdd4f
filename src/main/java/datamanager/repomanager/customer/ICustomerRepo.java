/*
 * Customer contract: create a customer from a ReqCreateCustomer, fetch one by customer number, and
 * update one from a CustomerNewInfo, each call taking a token and a language and returning Observable.
 */
package datamanager.repomanager.customer;

import datamanager.model.customer.CustomerNewInfo;
import datamanager.model.customer.ReqCreateCustomer;

import io.reactivex.Observable;

public interface ICustomerRepo {
    Observable createCustomerReq(ReqCreateCustomer reqCreateCustomer, String token,String language);

    Observable getCustomerDetail(String token, String language , String customerNumber);

    Observable updateCustomerInfo(CustomerNewInfo customerNewInfo ,String token, String language);
}
