/*
 * Vaadin panel that shows one centered image of a component. The constructor picks the component's
 * image converter and adds an image with no source. setImageSource must be called before anything
 * appears: it converts the component to a BImage and resolves the first ORD of that image into a
 * resource through the UI's servlet context.
 */
package ch.renrira.components.ui.popup;

import ch.renrira.components.BAbstractComponent;
import ch.renrira.components.converters.ConverterUtils;
import ch.renrira.components.ui.BAbstractPopupView;

import com.calbetra.envas.NvUI;
import com.vaadin.server.ExternalResource;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Image;
import com.vaadin.ui.Panel;

import javax.baja.gx.BImage;
import javax.baja.util.BConverter;

@SuppressWarnings("serial")
public class ImagePanel extends Panel
{
	Image img;
	BAbstractComponent comp;
	BConverter conv;
	NvUI ui;
	
	public ImagePanel(NvUI ui, BAbstractComponent comp)
	{
		
		GridLayout imageContent = new GridLayout(1,1);
		
		this.ui = ui;
		this.comp = comp;
		// The converter is chosen once here, so later calls to setImageSource reuse it.
		this.conv = ConverterUtils.getImageConverter(comp, null);
		
		// The image starts without a source until setImageSource runs.
		this.img = new Image(null);

		imageContent.addComponent(img);		
		imageContent.setSizeFull();
		imageContent.setMargin(true);
		imageContent.setComponentAlignment(img, Alignment.MIDDLE_CENTER);

		setContent(imageContent);
	}
	
	/**
	 * @return the img
	 */
	public Image getImg() 
	{
		return img;
	}

	/**
	 * Converts the component to an image and shows its first ORD as the image source.
	 */
	public void setImageSource()
	{			
		// The converter's result is cast to BImage, and BAbstractPopupView.imgFacets is passed as
		// the conversion context.
		BImage bImg = (BImage)conv.convert(comp, null, BAbstractPopupView.imgFacets);
		// Only the first entry of the image's ORD list is used.
		ExternalResource imgRes = ui.getServletContext().getOrdResource(bImg.getOrdList().get(0));
		img.setSource(imgRes);
		
		// Marks the image dirty so it is sent to the client again.
		img.markAsDirty();					
	}
}
