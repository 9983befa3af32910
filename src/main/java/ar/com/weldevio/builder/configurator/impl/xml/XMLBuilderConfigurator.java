package ar.com.weldevio.builder.configurator.impl.xml;

import ar.com.weldevio.builder.configuration.BuilderConfiguration;
import ar.com.weldevio.builder.configurator.BuilderConfigurator;
import ar.com.weldevio.builder.configurator.impl.xml.conf.XMLConfigurator;
import ar.com.weldevio.builder.exception.BuilderException;
import ar.com.weldevio.builder.util.BuilderContext;
import ar.com.weldevio.builder.util.FileUtils;
import ar.com.weldevio.builder.validator.BuilderValidator;

import com.thoughtworks.xstream.XStream;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * Allows to make mappings definitions using XML files.<br>
 * The configuration is read from the XML files in the paths specified
 * from the constructor.
 * 
 * 
 */
public class XMLBuilderConfigurator extends BuilderConfigurator {

    /** XML File path to read the configuration */
    private String[] xmlFiles;

    /**
     * Creates a new instance and initialize the mapping configurations
     * inspecting all the XML files specified
     * 
     * @param xmlFiles
     *            Property {@link #xmlFiles}
     */
    public XMLBuilderConfigurator(String... xmlFiles) {
        // The files must be set before initializeConfigurator runs, because it reads them back
        // through getXmlFiles().
        super();
        setXmlFiles(xmlFiles);
        initializeConfigurator();
    }

    /**
     * @return Property {@link #xmlFiles}
     */
    public String[] getXmlFiles() {
        return xmlFiles;
    }

    /**
     * @param xmlFiles
     *            Property {@link #xmlFiles}
     */
    protected void setXmlFiles(String[] xmlFiles) {
        this.xmlFiles = xmlFiles;
    }

    /**
     * @see BuilderConfigurator#initializeConfigurator()
     */
    @Override
    protected void initializeConfigurator() {

        // With a null path array no mappings are loaded and no error is raised.
        if (getXmlFiles() != null) {
            File[] xmlFiles = FileUtils.getFiles(getXmlFiles());
            XMLConfigurator xmlConfigurator = new XMLConfigurator();
            XStream xstream = xmlConfigurator.configureXML();
            BuilderConfiguration builderConfiguration = null;

            // Each file is parsed into one BuilderConfiguration, and its mappings are added in
            // file order.
            for (File file : xmlFiles) {

                // The cast fails with ClassCastException if a file's root element does not
                // deserialize to BuilderConfiguration.
                builderConfiguration = (BuilderConfiguration) xstream.fromXML(file);
                getConfiguration().addMappings(builderConfiguration);
            }
        }

    }

    /**
     * @see BuilderConfigurator#allowConfigureIfNecessary()
     */
    @Override
    protected boolean allowConfigureIfNecessary() {
        return false;
    }

    /**
     * @see BuilderConfigurator#initializeValidators(java.util.List)
     */
    @Override
    protected void initializeValidators(List<BuilderValidator> validators) {

    }

    /**
     * @see BuilderConfigurator#doConfiguration(BuilderContext, String, Object)
     */
    @Override
    protected void doConfiguration(BuilderContext builderContext, String name, Object sourceBean) {
        // Mappings come only from the XML files read at construction, so an unknown builder is
        // reported here. This method always throws.
        StringBuilder builder = new StringBuilder();
        builder.append("Builder name [");
        builder.append(name);
        builder.append("] with source bean class [");
        // A null sourceBean raises NullPointerException here, before the BuilderException is
        // built.
        builder.append(sourceBean.getClass());
        builder.append("] cannot be configured. ");
        builder.append("Configuration process these files [");
        builder.append(Arrays.toString(getXmlFiles()));
        builder.append("].");

        throw new BuilderException(builder.toString());
    }

}
