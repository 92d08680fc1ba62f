/*
 * Holds a single cache name as a transfer object that the framework can validate, transcribe field
 * by field, and map to XML and JSON. Reads and writes go through getName and setName, which
 * forward to a CacheDelegate when one was given and otherwise use the local field. After seal(),
 * every later setName call throws, including the one made by transcribe input.
 */
package com.valtero.testingservice.v1.to;

import com.valtero.cougar.api.Result;
import com.valtero.cougar.api.Validatable;
import com.valtero.cougar.core.api.ServiceVersion;
import com.valtero.cougar.core.api.transcription.Parameter;
import com.valtero.cougar.core.api.transcription.ParameterType;
import com.valtero.cougar.core.api.transcription.Transcribable;
import com.valtero.cougar.core.api.transcription.TranscribableParams;
import com.valtero.cougar.core.api.transcription.TranscriptionInput;
import com.valtero.cougar.core.api.transcription.TranscriptionOutput;
import com.valtero.cougar.util.ValidationUtils;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Set;

import javax.xml.bind.annotation.XmlAccessOrder;
import javax.xml.bind.annotation.XmlAccessorOrder;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * ignoreUnknown lets JSON that has extra properties still be read into this class instead of
 * failing.
 */
@XmlRootElement(name = "Cache")
@XmlAccessorOrder(XmlAccessOrder.UNDEFINED)
@XmlType(propOrder = {
})
@JsonIgnoreProperties(ignoreUnknown=true)
public class Cache
       
       implements Result, Validatable, Transcribable
      {


    private String name;



     /**
     * @param delegate an object which takes care of the implementation of getters and setters for this class
     * @see #Cache()
     * @see #seal
     */
    public Cache(CacheDelegate delegate)  {
        // Runs the no-argument constructor first; while a delegate is set, the name field is never
        // written and stays null.
        this();
        this.delegate = delegate;
    }
    private boolean mandCheck = false;
    // Once set to true it is never reset; setters check it before they look at the delegate, so a
    // sealed object refuses writes even when a delegate would accept them.
    private boolean sealed = false;
    private CacheDelegate delegate;


     public void seal() {
        sealed = true;
     }


    @XmlElement(name = "name")
    public final String getName() {
        if (delegate != null) {
            return delegate.getName();
        }
         return this.name;
    }


    public final void setName(String name) {
        if (sealed) {
            throw new IllegalStateException("This class is immutable following a call to seal()!");
        }
         if (delegate != null ) {
             delegate.setName(name);
         }
         else {
             this.name = name;
        }
    }

     /**
      * Checks that all mandatory properties of this object are populated.
      */
     public void validateMandatory() {

        // Goes through getName, so the value checked is the delegate's when one is set.
        ValidationUtils.validateMandatory(this.getName());

     }




     /**
      * {@inheritDoc}
      */
     public String toString() {
         StringBuilder sb = new StringBuilder();

                 // With name "main" this yields "{name=main,}"; an unset name prints as
                 // "{name=null,}".
                 sb.append("{name=").append(this.getName()).append(",");

         sb.append("}");

         return sb.toString();
     }

     public Cache() {}
    private static final Parameter __nameParam = new Parameter("name",new ParameterType(String.class,null),false);
       
@XmlTransient    
@JsonIgnore
		public static final Parameter[] PARAMETERS = new Parameter[]{
        __nameParam
        };

        @XmlTransient
		@JsonIgnore

    	public Parameter[] getParameters() { return PARAMETERS; }

    public  void transcribe(TranscriptionOutput out,
                                      Set<TranscribableParams> params, boolean client) throws Exception{
                  // Writes through the getter, so a delegate-backed instance sends the delegate's
                  // value.
                  out.writeObject(this.getName(), __nameParam, client);
              
    }

    public  void transcribe(TranscriptionInput in,
                                      Set<TranscribableParams> params, boolean client) throws Exception{
                  // The value is read first and then passed to setName, which throws
                  // IllegalStateException on a sealed instance before anything is stored.
                  this.setName((String)in.readObject(__nameParam, client));
              
    }
    
            @XmlTransient
    		@JsonIgnore
            public static final ServiceVersion SERVICE_VERSION = new ServiceVersion("v1.0");

            @XmlTransient
    		@JsonIgnore
            public ServiceVersion getServiceVersion(){
    		    	return SERVICE_VERSION;
    		}

    public boolean equals(Object o) {
           // A null argument fails this instanceof test, so equals(null) returns false.
           if (!(o instanceof Cache)) return false;

           if (this == o) return true;

           Cache another = (Cache) o;

           // Compares the name fields directly rather than calling getName(), so values held by a
           // delegate play no part; hashCode reads the same field, so the two stay consistent.
           return new EqualsBuilder()
           
                   .append(name, another.name)
           
                   .isEquals();

    }

    public int hashCode() {

           return new HashCodeBuilder()
           
                   .append(name)
           
                   .toHashCode();

    }

}
