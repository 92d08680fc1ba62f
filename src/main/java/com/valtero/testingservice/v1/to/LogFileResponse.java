/*
 * Carries a list of strings under one result property, as a transfer object that the framework
 * validates, transcribes and maps to XML and JSON. Access goes through getResult and setResult,
 * which forward to a LogFileResponseDelegate when one was given and use the local field otherwise.
 * seal() stops later setResult calls, but the list is held by reference, so sealing does not stop
 * changes made through the list itself.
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

import java.util.List;
import java.util.Set;

import javax.xml.bind.annotation.XmlAccessOrder;
import javax.xml.bind.annotation.XmlAccessorOrder;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

@XmlRootElement(name = "LogFileResponse")
@XmlAccessorOrder(XmlAccessOrder.UNDEFINED)
@XmlType(propOrder = {
})
@JsonIgnoreProperties(ignoreUnknown=true)
public class LogFileResponse
       
       implements Result, Validatable, Transcribable
      {


    // Holds the caller's list exactly as passed, not a copy.
    private List<String> result;



     /**
     * @param delegate an object which takes care of the implementation of getters and setters for this class
     * @see #LogFileResponse()
     * @see #seal
     */
    public LogFileResponse(LogFileResponseDelegate delegate)  {
        this();
        this.delegate = delegate;
    }
    private boolean mandCheck = false;
    private boolean sealed = false;
    private LogFileResponseDelegate delegate;


     public void seal() {
        sealed = true;
     }


    // In XML the list is wrapped in one result element with one String element per entry, so
    // ["a","b"] becomes <result><String>a</String><String>b</String></result>; nillable lets a
    // null list or a null entry be written as a nil element instead of being dropped.
    @XmlElementWrapper(name = "result", nillable = true)
    @XmlElement(name = "String", nillable = true)
    public final List<String> getResult() {
        if (delegate != null) {
            return delegate.getResult();
        }
         return this.result;
    }


    public final void setResult(List<String> result) {
        if (sealed) {
            throw new IllegalStateException("This class is immutable following a call to seal()!");
        }
         if (delegate != null ) {
             delegate.setResult(result);
         }
         else {
             // Stores the reference, so the caller can still change the list contents even after
             // seal().
             this.result = result;
        }
    }

     /**
      * Checks that all mandatory properties of this object are populated.
      */
     public void validateMandatory() {

        // Passes the list from getResult, which is the delegate's list when a delegate is set.
        ValidationUtils.validateMandatory(this.getResult());

     }




     /**
      * {@inheritDoc}
      */
     public String toString() {
         StringBuilder sb = new StringBuilder();

                 // Appends the list's own toString, so an ArrayList of "a" and "b" gives
                 // "{result=[a, b],}".
                 sb.append("{result=").append(this.getResult()).append(",");

         sb.append("}");

         return sb.toString();
     }

     public LogFileResponse() {}
    // Describes the parameter as a List whose element ParameterType is String, so transcription
    // knows the entry type as well as the container type.
    private static final Parameter __resultParam = new Parameter("result",new ParameterType(List.class,new ParameterType[]{new ParameterType(String.class,null)}),false);
       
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
                  out.writeObject(this.getResult(), __resultParam, client);
              
    }

    public  void transcribe(TranscriptionInput in,
                                      Set<TranscribableParams> params, boolean client) throws Exception{
                  // The unchecked cast relies on the input producing a list for this
                  // List-of-String parameter; on a sealed instance setResult throws after the
                  // read.
                  this.setResult((List<String>)in.readObject(__resultParam, client));
              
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
           if (!(o instanceof LogFileResponse)) return false;

           if (this == o) return true;

           LogFileResponse another = (LogFileResponse) o;

           // Compares the two list fields with equals, so for standard List implementations they
           // match when their entries match in order.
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
