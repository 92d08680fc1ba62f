package com.valtero.testingservice.v1.to;

import com.valtero.cougar.core.api.builder.Builder;

/**
 * Contains a set of setters for setting up an instance of a IDD.
 * Each setter returns a reference to the Builder itself to allow a fluent code style.
 *
 * <p>
 * The basic pattern should be as follows:
 * <pre>
 * IDD a = new IDDBuilder()
 * 		.setXXX(xxxArg)
 * 		.setYYY(yyyArg)
 * 		.build();
 * </pre>
 */
public class IDDBuilder
      implements Builder<IDD>{

    /* the underlying object that we're building */
    private final IDD value = new IDD();

    /**
     * Sealing on build is the default. leaveModifiable must be called before build for it to take
     * effect.
     */
    private boolean seal = true;


    /**
     * @param param the object which contains a set of directives directing this Builder on how to
     *              create the constructor arguments
     */
    public final IDDBuilder setName(Builder<String> param){
       // The inner builder runs at once, not when build is called.
       value.setName(param.build());

       return this;
    }
    



    /**
     * @param param the object which contains a set of directives directing this Builder on how to
     *              create the constructor arguments
     */
    public final IDDBuilder setName(String param){
       value.setName(param);

       return this;
    }
    



    /**
     * @param param the object which contains a set of directives directing this Builder on how to
     *              create the constructor arguments
     */
    public final IDDBuilder setContent(Builder<String> param){
       // As with name, the argument is built right away.
       value.setContent(param.build());

       return this;
    }
    



    /**
     * @param param the object which contains a set of directives directing this Builder on how to
     *              create the constructor arguments
     */
    public final IDDBuilder setContent(String param){
       value.setContent(param);

       return this;
    }
    



    /**
     * Build a new {@link IDD} from the arguments supplied.
     * @return a IDD instance.
     */
    public IDD build() {
          // Every call returns the one instance held here. After it is sealed, further setName or
          // setContent calls on this builder throw IllegalStateException.
          if (seal) {
          value.seal();
 	}
        return this.value;
    }


    public IDDBuilder leaveModifiable() {
          seal = false;
          return this;
    }  

}
