/*
 * Builds a workbench view for a component out of three parts: a label with the component's BMK
 * slot, a label with its formatted value, and a picture that can open a popup view. The parts are
 * placed around a spacer according to labelPosition. doLoadValue drives the build. It loads the
 * component's slots and then calls each create method inside its own try, so a part that fails is
 * left as an empty widget and the view is still shown. The popup gets its size from the service's
 * per-type popupSize, with a default of 450 by 660, and it is centred on the screen. Subclasses
 * can change the converters, the label format and the title through the protected hooks.
 */
package ch.renrira.components.ui;

import ch.renrira.components.analogsensor.BAbstractAnalogSensor;
import ch.renrira.components.analogsensor.BVirtualAnalogSensor;
import ch.renrira.components.booleanpoint.BAbstractBooleanPoint;
import ch.renrira.components.booleanpoint.BVirtualBooleanPoint;
import ch.renrira.components.bypassklappe.BAbstractBypassklappe;
import ch.renrira.components.bypassklappe.BVirtualBypassklappe;
import ch.renrira.components.converters.BHandBackgroundLabel;
import ch.renrira.components.converters.ConverterUtils;
import ch.renrira.components.counter.BAbstractCounter;
import ch.renrira.components.counter.BVirtualCounter;
import ch.renrira.components.enums.BImageSize;
import ch.renrira.components.klappe.BAbstractKlappe;
import ch.renrira.components.klappe.BVirtualKlappe;
import ch.renrira.components.lexicon.Lex;
import ch.renrira.components.motor.BAbstractMotor;
import ch.renrira.components.motor.BVirtualMotor;
import ch.renrira.components.numericpoint.BAbstractNumericPoint;
import ch.renrira.components.numericpoint.BVirtualNumericPoint;
import ch.renrira.components.regler.BAbstractRegler;
import ch.renrira.components.regler.BVirtualRegler;
import ch.renrira.components.schalter.BAbstractSchalter;
import ch.renrira.components.schalter.BVirtualSchalter;
import ch.renrira.components.schiebung.BAbstractSchiebung;
import ch.renrira.components.schiebung.BVirtualSchiebung;
import ch.renrira.components.service.BRenriraService;
import ch.renrira.components.ui.enums.BLabelPositionEnum;
import ch.renrira.components.ui.enums.BViewPaneType;
import ch.renrira.components.ui.hx.BComponentPicture;
import ch.renrira.components.ui.popup.BComponentPopupBinding;
import ch.renrira.components.vav.BAbstractVav;
import ch.renrira.components.vav.BVirtualVav;
import ch.renrira.components.ventil.BAbstractVentil;
import ch.renrira.components.ventil.BVirtualVentil;

import com.calbetra.envas.util.NvLog;
import com.tridium.kitpx.BBoundLabel;
import com.tridium.kitpx.BBoundLabelBinding;
import com.tridium.kitpx.enums.BStatusEffect;
import com.tridium.ui.UiEnv;

import javax.baja.converters.BObjectToString;
import javax.baja.gx.BBrush;
import javax.baja.gx.BFont;
import javax.baja.gx.BImage;
import javax.baja.gx.BPoint;
import javax.baja.gx.BSize;
import javax.baja.gx.IRectGeom;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BNullWidget;
import javax.baja.ui.BPicture;
import javax.baja.ui.BValueBinding;
import javax.baja.ui.BWidget;
import javax.baja.ui.MouseCursor;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.util.BConverter;
import javax.baja.util.BFormat;
import javax.baja.workbench.BWbShell;
import javax.baja.workbench.view.BWbView;

@NiagaraType
/*
 This is the base view component for all components.
 It configures the styles of the BMK, value and the image.
 It s also configure the popup component and generate it.
 The popup height and width depend on the component type.
 This information can be configured in [BRenriraService>popupSize].
 */
@NiagaraProperties({
    // Each property declared here has a getter, a setter and a Property constant below, and its
    // default is repeated in the matching newProperty call.
    @NiagaraProperty(name = "popupEnabled", type = "boolean", defaultValue = "true"),
    @NiagaraProperty(name = "labelPosition", type = "BLabelPositionEnum", defaultValue = "BLabelPositionEnum.DEFAULT"),
    @NiagaraProperty(name = "paneType", type = "BViewPaneType", defaultValue = "BViewPaneType.DEFAULT"),
    @NiagaraProperty(name = "valueVisible", type = "boolean", defaultValue = "true"),
    @NiagaraProperty(name = "imageSize", type = "BImageSize", defaultValue = "BImageSize.DEFAULT"),
    @NiagaraProperty(name = "valueFont", type = "BFont", defaultValue = "BFont.make(\"Arial\", 12D, BFont.BOLD)"),
    @NiagaraProperty(name = "summary", type = "BFormat", defaultValue = "BFormat.make(\"%displayName?typeDisplayName% = %out.Value% %%\")"),
    @NiagaraProperty(name = "bmkFont", type = "BFont", defaultValue = "BFont.make(\"Arial\", 12D)")
})
public abstract class BAbstractComponentView extends BWbView {

    public boolean getPopupEnabled() {
        return getBoolean(popupEnabled);
    }

    public void setPopupEnabled(boolean v) {
        setBoolean(popupEnabled, v, null);
    }

    // Read in createImageWidget. When false, the picture gets no popup binding and shows the
    // normal cursor instead of the hand.
    public static final Property popupEnabled = newProperty(0, true, null);


    public BLabelPositionEnum getLabelPosition() {
        return (BLabelPositionEnum) get(labelPosition);
    }

    public void setLabelPosition(BLabelPositionEnum v) {
        set(labelPosition, v, null);
    }

    // Drives createWidgetLayout, getSpacer and labelAlign. A value other than links, rechts, oben
    // or unten places only the spacer in the pane, so neither labels nor button appear.
    public static final Property labelPosition = newProperty(0, BLabelPositionEnum.DEFAULT, null);


    public BViewPaneType getPaneType() {
        return (BViewPaneType) get(paneType);
    }

    public void setPaneType(BViewPaneType v) {
        set(paneType, v, null);
    }

    public static final Property paneType = newProperty(0, BViewPaneType.DEFAULT, null);


    public boolean getValueVisible() {
        return getBoolean(valueVisible);
    }

    public void setValueVisible(boolean v) {
        setBoolean(valueVisible, v, null);
    }

    // When false, createValueLabel returns an empty widget instead of a bound label.
    public static final Property valueVisible = newProperty(0, true, null);


    public BImageSize getImageSize() {
        return (BImageSize) get(imageSize);
    }

    public void setImageSize(BImageSize v) {
        set(imageSize, v, null);
    }

    public static final Property imageSize = newProperty(0, BImageSize.DEFAULT, null);


    public BFont getValueFont() {
        return (BFont) get(valueFont);
    }

    public void setValueFont(BFont v) {
        set(valueFont, v, null);
    }

    public static final Property valueFont = newProperty(0, BFont.make("Arial", 12D, BFont.BOLD), null);


    public BFormat getSummary() {
        return (BFormat) get(summary);
    }

    public void setSummary(BFormat v) {
        set(summary, v, null);
    }

    // Passed as the summary of the image binding in createImageWidget. The trailing %% yields a
    // literal percent sign.
    public static final Property summary = newProperty(0, BFormat.make("%displayName?typeDisplayName% = %out.Value% %%"), null);


    public BFont getBmkFont() {
        return (BFont) get(bmkFont);
    }

    public void setBmkFont(BFont v) {
        set(bmkFont, v, null);
    }

    public static final Property bmkFont = newProperty(0, BFont.make("Arial", 12D), null);


    public Type getType() {
        return TYPE;
    }
    public static final Type TYPE = Sys.loadType(BAbstractComponentView.class);

    protected Lex lex = Lex.make();

    /*
     Add all the BMK, value and the image (button) to the view.
     */
    protected void doLoadValue(BObject object, Context context) {
        // The cast runs outside any try, so a value that is not a BComponent aborts the load with
        // a ClassCastException.
        BComponent component = (BComponent) object;
        BWidget bmkLabel = new BNullWidget();
        // Loading slots first makes the BMK, BMKEnabled and out slots available to the get calls
        // in the create methods.
        component.loadSlots();
        try {
            // Any exception, for example a missing BMK slot while BMKEnabled is true, is swallowed
            // and leaves the empty widget from above.
            bmkLabel = createBmkLabel(component, context);
        } catch (Exception e){}
        BPicture picture = new BPicture();
        try {
            // The converter lookup sits inside the try as well, so a failing converter also leaves
            // an empty picture.
            picture = createImageWidget(component, getImageConverter(component, context), context);
        } catch (Exception e){}
        BWidget valueLabel = new BNullWidget();
        try {
            // A failing value converter or format leaves the empty widget, and the other parts are
            // still laid out.
            valueLabel = createValueLabel(component, getValueConverter(component, context));
        } catch (Exception e) {}
        BEdgePane pane = createWidgetLayout(bmkLabel, valueLabel, picture);
        // Replaces whatever content the view had, so reloading a value rebuilds every widget from
        // scratch.
        setContent(pane);
    }

    /*
     Calculate the popup position based on the resolution.
     */
    protected BPoint getPopupPosition(BComponent component) {
        BWbShell shell = BWbShell.getWbShell(this);
        IRectGeom geo = null;
        try {
            // If the screen bounds cannot be read, the fixed point 100,100 is used instead.
            geo = UiEnv.get().getScreenBounds(shell);
        } catch (Exception e) {
            return BPoint.make(100D, 100D);
        }
        BSize size = getPopupSize(component);
        // Centres the popup and then shifts it 50 up and left. On a 1920x1080 screen at 0,0 with a
        // 450x660 popup, x = (1920-450)/2 = 735 and y = (1080-660)/2 = 210, which gives the
        // position 685,160.
        double x = geo.x() + (geo.width() - size.width()) / 2;
        double y = geo.y() + (geo.height() - size.height()) / 2;
        return BPoint.make(x - 50, y - 50);
    }

    /*
     Set the BMK as title.
     */
    protected String getTitle(BComponent component) {
        // A missing BMK slot yields null here and the title falls back to ".". A slot of another
        // type would fail the cast.
        BString bmk = (BString)component.get("BMK");
        if(bmk == null){
            return ".";
        }
        String title = bmk.toString();
        return title == null ? "." : title;
    }

    /*
     Generate the BMK label and apply the component background to it (see the handBackgroundLabel-converter).
     Apply [align] and [bmkFont] from the view.
     */
    protected BWidget createBmkLabel(BComponent component, Context context) {
        BBoolean bmkEnabled = (BBoolean)component.get("BMKEnabled");
        // A component without a BMKEnabled slot gets no BMK label.
        if(bmkEnabled == null){
            return new BNullWidget();
        }
        if (bmkEnabled.getBoolean()) {
            BBoundLabel bmkLabel =  new BBoundLabel();

            // The text is set once from the trimmed BMK. Only the background is bound, so later
            // BMK edits do not update the label.
            bmkLabel.setText(component.get("BMK").toString().trim());

            BValueBinding binding = new BValueBinding();
            BHandBackgroundLabel converter = new BHandBackgroundLabel();
            binding.setOrd(component.getNavOrd());
            binding.add("background", converter);

            bmkLabel.add("v", binding);
            // The binding only applies the converter on updates, so the background is also
            // computed once here to show the right colour immediately.
            bmkLabel.setBackground((BBrush)converter.convert(component, null, context));
            // The label is aligned toward the button, following labelAlign.
            bmkLabel.setHalign(labelAlign());
            bmkLabel.setFont(getBmkFont());
            return bmkLabel;
        } else {
            return new BNullWidget();
        }
    }

    /*
     Generate the value label and apply the component background to it (see the handBackgroundLabel-converter).
     Apply the label format to the converter, [align] and [valueFont] from the view.
     */
    protected BWidget createValueLabel(BComponent component, BObjectToString converter) {
        if (getValueVisible()) {
            BBoundLabel valueLabel = new BBoundLabel();
            BBoundLabelBinding binding = new BBoundLabelBinding();
            BHandBackgroundLabel bgConverter = new BHandBackgroundLabel();

            // Overwrites whatever format the converter came with. Subclasses change the shown text
            // by overriding getLabelFormat.
            converter.setFormat(getLabelFormat());

            binding.setOrd(component.getNavOrd());
            // The status colour is applied to the value label, in addition to the background from
            // the second converter.
            binding.setStatusEffect(BStatusEffect.color);
            binding.add("text", converter);
            binding.add("background", bgConverter);

            valueLabel.add("v", binding);
            // The text is computed once now so the label is filled before the first binding
            // update. The converter must return a BString.
            valueLabel.setText(((BString)converter.convert(component,
                null, getCurrentContext())).toString(null));
            valueLabel.setHalign(labelAlign());
            valueLabel.setFont(getValueFont());
            return valueLabel;
        } else {
            return new BNullWidget();
        }
    }

    /*
     Return the format used for the value label.
     */
    protected BFormat getLabelFormat() {
        // The default shows only the component's out value. Override this to show more.
        return BFormat.make("%out.value%");
    }

    /*
     Generate the button picture.
     Set the image converter [imageConverter].
     Apply the popup size provided by [BRenriraService>popupSize].
     Add popup binding [BComponentPopupBinding] for the click event.
     */
    protected BPicture createImageWidget(BComponent component, BConverter imageConverter, Context ctx) {
        BComponentPicture imageWidget = new BComponentPicture();
        BValueBinding imageBinding = new BValueBinding();
        // The popup size is looked up even when the popup is disabled.
        BSize size = getPopupSize(component);
        BImage img = null;
        imageBinding.setOrd(component.getNavOrd());
        imageBinding.add("image", imageConverter);

        imageBinding.setSummary(getSummary());

        // A failure to build the initial image is only logged with the exception's class name, and
        // the picture is still returned with its binding.
        try {
            img = (BImage) imageConverter.convert(component, null, ctx);
            img.syncDimensions();
        } catch (Exception e) {
            NvLog.error("Cannot set image for the view " + e.getClass().getSimpleName());
        }
        if (getPopupEnabled()) {
            BComponentPopupBinding popupBinding = new BComponentPopupBinding();
            BOrd ord = component.getNavOrd();
            popupBinding.setTitle(getTitle(component));
            // Opens the same component in the popup view by appending a view scheme to its nav
            // ord.
            popupBinding.setOrd(BOrd.make(
                ord.toString() + "|view:renriraComponents:PopupView"));
            popupBinding.setSize(BSize.make(size.width(), size.height()));
            // The position is computed once at build time from the current screen bounds and is
            // not recalculated at click time.
            popupBinding.setPosition(getPopupPosition(component));
            imageWidget.add("popup", popupBinding);
            imageWidget.setMouseCursor(MouseCursor.hand);
        } else {
            imageWidget.setMouseCursor(MouseCursor.normal);
        }
        // The image binding is added last, after the optional popup binding.
        imageWidget.add("i", imageBinding);
        return imageWidget;
    }

    /*
     Place the labels and the button in the pane.
     Depending on the [labelPosition] the labels are left, right, above or below the button.
     Set the spacer in the center and the row-align and column-align.
     */
    protected BEdgePane createWidgetLayout(BWidget bmkLabel, BWidget valueLabel, BWidget button) {
        BEdgePane pane = new BEdgePane();
        // One column, so the BMK label sits above the value label.
        BGridPane labelPane = new BGridPane(1);
        BPicture spacer = new BPicture();
        BLabelPositionEnum pos = getLabelPosition();
        labelPane.add(null, bmkLabel);
        labelPane.add(null, valueLabel);
        labelPane.setRowAlign(BValign.center);
        spacer.setImage(getSpacer());
        // The spacer always fills the center. Its size depends on the label position (see
        // getSpacer).
        pane.setCenter(spacer);

        // These are independent checks rather than else-if. Each position sets one pair of edges,
        // and the label column is aligned toward the button.
        if (pos.equals(BLabelPositionEnum.links)) {
            labelPane.setColumnAlign(BHalign.right);
            pane.setLeft(labelPane);
            pane.setRight(button);
        }
        if (pos.equals(BLabelPositionEnum.rechts)) {
            labelPane.setColumnAlign(BHalign.left);
            pane.setRight(labelPane);
            pane.setLeft(button);
        }
        if (pos.equals(BLabelPositionEnum.oben)) {
            labelPane.setColumnAlign(BHalign.center);
            pane.setTop(labelPane);
            pane.setBottom(button);
        }
        if (pos.equals(BLabelPositionEnum.unten)) {
            labelPane.setColumnAlign(BHalign.center);
            pane.setBottom(labelPane);
            pane.setTop(button);
        }
        return pane;
    }

    public BImage getSpacer() {
        BImage img = null;
        BLabelPositionEnum pos = getLabelPosition();
        // A side layout (links or rechts) uses the M spacer, and every other position uses the S
        // spacer.
        if (pos.equals(BLabelPositionEnum.links) || pos.equals(BLabelPositionEnum.rechts)) {
            img = BImage.make("module://renriraComponents/images/spacer/SpacerAlphaM.png");
        } else {
            img = BImage.make("module://renriraComponents/images/spacer/SpacerAlphaS.png");
        }
        return img;
    }

    public BHalign labelAlign() {
        BLabelPositionEnum pos = getLabelPosition();
        BHalign align;
        // The labels are aligned toward the button: links gives right, rechts gives left, and any
        // other position gives center.
        if (pos.equals(BLabelPositionEnum.links)) {
            align = BHalign.right;
        } else if (pos.equals(BLabelPositionEnum.rechts)) {
            align = BHalign.left;
        } else {
            align = BHalign.center;
        }
        return align;
    }

    /*
     Return the image converter for the component.
     */
    protected BConverter getImageConverter(BComponent comp, Context context) {
        // Passes this view to the lookup. The context argument is not forwarded.
        return ConverterUtils.getImageConverter(comp, this);
    }

    /*
     Return the value converter for the component.
     */
    protected BObjectToString getValueConverter(BComponent comp, Context context) {
        // Only the component decides the value converter here, and the context argument is not
        // forwarded.
        return ConverterUtils.getValueConverter(comp);
    }

    public BSize getPopupSize(BComponent component) {
        // With no service found, every component gets the default size below.
        BRenriraService svc = BRenriraService.loadService(component);
        if (svc != null) {
            // The checks run in order and the first match wins. The abstract and virtual variants
            // of a kind share one configured size.
            if (((component instanceof BAbstractAnalogSensor)) || ((component instanceof BVirtualAnalogSensor))) {
                return svc.getPopupSize().getAnalogSensor();
            }
            if (((component instanceof BAbstractBooleanPoint)) || ((component instanceof BVirtualBooleanPoint))) {
                return svc.getPopupSize().getBooleanPoint();
            }
            if (((component instanceof BAbstractBypassklappe)) || ((component instanceof BVirtualBypassklappe))) {
                return svc.getPopupSize().getBypassKlappe();
            }
            if (((component instanceof BAbstractCounter)) || ((component instanceof BVirtualCounter))) {
                return svc.getPopupSize().getCounter();
            }
            if (((component instanceof BAbstractKlappe)) || ((component instanceof BVirtualKlappe))) {
                return svc.getPopupSize().getKlappe();
            }
            if (((component instanceof BAbstractMotor)) || ((component instanceof BVirtualMotor))) {
                return svc.getPopupSize().getMotor();
            }
            if (((component instanceof BAbstractNumericPoint)) || ((component instanceof BVirtualNumericPoint))) {
                return svc.getPopupSize().getNumericPoint();
            }
            if (((component instanceof BAbstractRegler)) || ((component instanceof BVirtualRegler))) {
                return svc.getPopupSize().getRegler();
            }
            if (((component instanceof BAbstractSchalter)) || ((component instanceof BVirtualSchalter))) {
                return svc.getPopupSize().getSchalter();
            }
            if (((component instanceof BAbstractSchiebung)) || ((component instanceof BVirtualSchiebung))) {
                return svc.getPopupSize().getSchiebung();
            }
            if (((component instanceof BAbstractVav)) || ((component instanceof BVirtualVav))) {
                return svc.getPopupSize().getVav();
            }
            if (((component instanceof BAbstractVentil)) || ((component instanceof BVirtualVentil))) {
                return svc.getPopupSize().getVentil();
            }
        }
        // The default is also used for component types that match none of the checks above.
        return BSize.make(450.0D, 660.0D);
    }
}
