/*
 * Customer contract: create a customer from a ReqCreateCustomer, fetch one by customer number, and
 * update one from a CustomerNewInfo, each call taking a token and a language and returning i_2.
 */
package datamanager.repomanager.customer;

import datamanager.model.customer.CustomerNewInfo;
import datamanager.model.customer.ReqCreateCustomer;

import xe.i_2;

public interface ICustomerRepo {
    i_2 createCustomerReq(ReqCreateCustomer reqCreateCustomer, String token,String language);

    i_2 getCustomerDetail(String token, String language , String customerNumber);

    i_2 updateCustomerInfo(CustomerNewInfo customerNewInfo ,String token, String language);
}
