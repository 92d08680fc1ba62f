/*
 * Carries one result string back from a call, in the same shape as the other transfer objects. The
 * getter and setter forward to a CallResponseDelegate when the delegating constructor supplied one
 * and otherwise use the local field. seal() blocks all later writes, and transcribe moves the
 * value in and out through the framework's TranscriptionOutput and TranscriptionInput.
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
 * The XML root element is named CallResponse; the XmlElement on getResult supplies the child
 * element "result".
 */
@XmlRootElement(name = "CallResponse")
@XmlAccessorOrder(XmlAccessOrder.UNDEFINED)
@XmlType(propOrder = {
})
@JsonIgnoreProperties(ignoreUnknown=true)
public class CallResponse
       
       implements Result, Validatable, Transcribable
      {


    private String result;



     /**
     * @param delegate an object which takes care of the implementation of getters and setters for this class
     * @see #CallResponse()
     * @see #seal
     */
    public CallResponse(CallResponseDelegate delegate)  {
        this();
        // Assigned after this(), so from here on the delegate takes the place of the local field
        // for both get and set.
        this.delegate = delegate;
    }
    private boolean mandCheck = false;
    private boolean sealed = false;
    private CallResponseDelegate delegate;


     // Nothing unseals the object; CallResponseBuilder calls this from build() unless
     // leaveModifiable() was used.
     public void seal() {
        sealed = true;
     }


    @XmlElement(name = "result")
    public final String getResult() {
        if (delegate != null) {
            return delegate.getResult();
        }
         return this.result;
    }


    public final void setResult(String result) {
        // Checked before the delegate branch, so a sealed wrapper rejects writes whatever backs
        // it.
        if (sealed) {
            throw new IllegalStateException("This class is immutable following a call to seal()!");
        }
         if (delegate != null ) {
             delegate.setResult(result);
         }
         else {
             this.result = result;
        }
    }

     /**
      * Checks that all mandatory properties of this object are populated.
      */
     public void validateMandatory() {

        // The value passed is whatever getResult returns, from the delegate or from the field.
        ValidationUtils.validateMandatory(this.getResult());

     }




     /**
      * {@inheritDoc}
      */
     public String toString() {
         StringBuilder sb = new StringBuilder();

                 // For result "ok" the output is "{result=ok,}", trailing comma included.
                 sb.append("{result=").append(this.getResult()).append(",");

         sb.append("}");

         return sb.toString();
     }

     public CallResponse() {}
    private static final Parameter __resultParam = new Parameter("result",new ParameterType(String.class,null),false);
       
// Lists the transcribable parameters in the order transcribe writes and reads them; it is public
// and static, so every instance shares one array.
@XmlTransient    
@JsonIgnore
		public static final Parameter[] PARAMETERS = new Parameter[]{
        __resultParam
        };

        @XmlTransient
		@JsonIgnore

    	public Parameter[] getParameters() { return PARAMETERS; }

    public  void transcribe(TranscriptionOutput out,
                                      Set<TranscribableParams> params, boolean client) throws Exception{
                  // Uses getResult, so delegate values are the ones transcribed.
                  out.writeObject(this.getResult(), __resultParam, client);
              
    }

    public  void transcribe(TranscriptionInput in,
                                      Set<TranscribableParams> params, boolean client) throws Exception{
                  // The cast relies on the input returning a String for __resultParam; on a sealed
                  // instance setResult throws after the read.
                  this.setResult((String)in.readObject(__resultParam, client));
              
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
           if (!(o instanceof CallResponse)) return false;

           if (this == o) return true;

           CallResponse another = (CallResponse) o;

           // Equality and hashCode both read the result field rather than getResult(), so for
           // delegate-backed instances whatever the delegates hold is not compared.
           return new EqualsBuilder()
           
                   .append(result, another.result)
           
                   .isEquals();

    }

    public int hashCode() {

           return new HashCodeBuilder()
           
                   .append(result)
           
                   .toHashCode();

    }

}
