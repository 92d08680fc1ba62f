/*
 * Pairs a name with a content string as a transfer object that the framework validates,
 * transcribes and maps to XML and JSON. Each property's getter and setter forward to an
 * IDDDelegate when the delegating constructor provided one and otherwise use the local fields;
 * seal() turns both setters into throwing calls. PARAMETERS, both transcribe methods, toString,
 * equals and hashCode all handle name before content.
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

@XmlRootElement(name = "IDD")
@XmlAccessorOrder(XmlAccessOrder.UNDEFINED)
@XmlType(propOrder = {
})
@JsonIgnoreProperties(ignoreUnknown=true)
public class IDD
       
       implements Result, Validatable, Transcribable
      {


    // Read and written only when no delegate is set; equals and hashCode read it directly in
    // either case.
    private String name;


    private String content;



     /**
     * @param delegate an object which takes care of the implementation of getters and setters for this class
     * @see #IDD()
     * @see #seal
     */
    public IDD(IDDDelegate delegate)  {
        this();
        // From here on, both properties live in the delegate, and the name and content fields stay
        // null.
        this.delegate = delegate;
    }
    private boolean mandCheck = false;
    private boolean sealed = false;
    private IDDDelegate delegate;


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
        // The seal check comes first, so setName on a sealed object throws even when a delegate is
        // attached.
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

    @XmlElement(name = "content")
    public final String getContent() {
        if (delegate != null) {
            return delegate.getContent();
        }
         return this.content;
    }


    public final void setContent(String content) {
        // Same rule as setName; one flag seals both properties together.
        if (sealed) {
            throw new IllegalStateException("This class is immutable following a call to seal()!");
        }
         if (delegate != null ) {
             delegate.setContent(content);
         }
         else {
             this.content = content;
        }
    }

     /**
      * Checks that all mandatory properties of this object are populated.
      */
     public void validateMandatory() {

        // Both properties are checked in turn, name first, each taken from its getter, so a
        // delegate's values are the ones validated.
        ValidationUtils.validateMandatory(this.getName());

        ValidationUtils.validateMandatory(this.getContent());

     }




     /**
      * {@inheritDoc}
      */
     public String toString() {
         StringBuilder sb = new StringBuilder();

                 // With name "a" and content "b" the finished string is "{name=a,content=b,}".
                 sb.append("{name=").append(this.getName()).append(",");

                 sb.append("content=").append(this.getContent()).append(",");

         sb.append("}");

         return sb.toString();
     }

     public IDD() {}
    private static final Parameter __nameParam = new Parameter("name",new ParameterType(String.class,null),false);
    // Built the same way as __nameParam; its place after __nameParam in PARAMETERS matches the
    // order of the writes and reads below.
    private static final Parameter __contentParam = new Parameter("content",new ParameterType(String.class,null),false);
       
@XmlTransient    
@JsonIgnore
		public static final Parameter[] PARAMETERS = new Parameter[]{
        __nameParam,
        __contentParam
        };

        @XmlTransient
		@JsonIgnore

    	public Parameter[] getParameters() { return PARAMETERS; }

    public  void transcribe(TranscriptionOutput out,
                                      Set<TranscribableParams> params, boolean client) throws Exception{
                  // Name is written before content, the same order in which the input method reads
                  // them.
                  out.writeObject(this.getName(), __nameParam, client);
                  out.writeObject(this.getContent(), __contentParam, client);
              
    }

    public  void transcribe(TranscriptionInput in,
                                      Set<TranscribableParams> params, boolean client) throws Exception{
                  // Each value is read and set in turn; on a sealed object setName throws, so
                  // content is never read.
                  this.setName((String)in.readObject(__nameParam, client));
                  this.setContent((String)in.readObject(__contentParam, client));
              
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
           // Also returns false for null, since null is not an instance of IDD.
           if (!(o instanceof IDD)) return false;

           if (this == o) return true;

           IDD another = (IDD) o;

           // Both fields must match, each compared with equals, with null matching null; values
           // held by a delegate are not consulted.
           return new EqualsBuilder()
           
                   .append(name, another.name)
           
                   .append(content, another.content)
           
                   .isEquals();

    }

    public int hashCode() {

           // Built from the same two fields as equals, in the same order, so equal objects get
           // equal hash codes.
           return new HashCodeBuilder()
           
                   .append(name)
           
                   .append(content)
           
                   .toHashCode();

    }

}
