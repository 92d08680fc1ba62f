package com.valtero.testingservice.v1.to;

/**
 * Takes over storage of both name and content for an IDD constructed with it.
 */
public interface IDDDelegate
       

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
     /**
     * Getter for content
     * @return content
     */
    
    String getContent();	
     /**
     * Setter for content
     * @param content the value to set
     */
    void setContent(String content);	

}
