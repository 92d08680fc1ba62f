package com.valtero.testingservice.v1.to;

/**
 * Holds result on behalf of a CallResponse constructed with it.
 */
public interface CallResponseDelegate
       

{   

     /**
     * Getter for result
     * @return result
     */
    
    String getResult();	
     /**
     * Setter for result
     * @param result the value to set
     */
    void setResult(String result);	

}
