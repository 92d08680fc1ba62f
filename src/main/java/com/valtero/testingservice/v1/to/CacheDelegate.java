package com.valtero.testingservice.v1.to;

/**
 * Takes over storage of name for a Cache constructed with it.
 */
public interface CacheDelegate
       

{   

     /**
     * Getter for name
     * @return name
     */
    
    String getName();	
     /**
     * Setter for name
     * @param name the value to set
     */
    void setName(String name);	

}
