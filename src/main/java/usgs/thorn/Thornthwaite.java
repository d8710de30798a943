/*
 * Runs a monthly water balance over the series held in ThornData. For each step it splits
 * precipitation into snow and rain and takes a share of the rain as direct runoff. It estimates
 * potential ET from temperature and from a day length derived from latitude and month. It then
 * melts part of the snowpack and updates soil storage, surplus and runoff. Storage, snowpack and
 * the runoff carry-over persist from step to step, so steps must run in order. Months, temp and
 * precip must already be filled, as readInput does, and every result is stored back by step index.
 */
package usgs.thorn;

/**
 * Thornthwaite monthly water balance model.
 */
public class Thornthwaite {
  /**
   * day holds a day of the year near the middle of each month; days holds the month lengths, with
   * February at 28 in every year.
   */
  final static double[] day = {15., 45., 74., 105., 135., 166., 196., 227., 258., 288., 319., 349.};
  final static double[] days = {31., 28., 31., 30., 31., 30., 31., 31., 30., 31., 30., 31.};

  public Thornthwaite(ThornData data) {
    // Soil storage starts at 150 and the runoff carry-over at 25.4 on every run, whatever the
    // storage capacity parameter is.
    double stor, prestor = 150.0, remain = 25.4, snow = 0., 
    xns = 0., snstor = 0., sntot = 0., 
    ro = 0., dayl, prain, sur = 0., 
    alat, sintheta, theta = 0., decd, 
    pt, decr, dl, rodirect = 0., snowMelt = 0.,
    pe, xmeltmax, tc, pmpe = 0., totalro = 0., ae, totalpmpe = 0.,
    waterHoldingCapacity, runoffFactor, 
    tsnow, 
    psnow = 0., train, deficit = 0., delstor, 
    directfac;

    int month = 0;

    waterHoldingCapacity = data.getParameterValue("soilMoistureStorage");
    runoffFactor = data.getParameterValue("runoffFactor") / 100.0;
    train = data.getParameterValue("rainTempThreshold");
    tsnow = data.getParameterValue("snowTempThreshold");
    directfac = data.getParameterValue("directRunoffFactor") / 100.0;
    xmeltmax = data.getParameterValue("maxMeltRate") / 100.0;
  
    int[] months = data.getMonth();
    double[] temps = data.getVariableValues("temp");
    double[] precips = data.getVariableValues("precip");
    // If numTimeSteps is -1 after a failed read, the loop body never runs and no output is
    // written.
    for (int i = 0; i < data.getNumTimeSteps(); i++) {
      // get values
      month = months[i];
      tc = temps[i];
      double p = precips[i];

      // The three tests split precipitation by temperature. For example, with tsnow -2, train 2
      // and tc 0, psnow = p * (2 - 0) / 4 = 0.5p. With both thresholds at their default of 0, the
      // middle case cannot occur, so all precipitation falls as snow at or below 0 and as rain
      // above it.
      if (tc <= tsnow)
        psnow = p;

      if (tc > tsnow && tc < train)
        psnow = p * ((train - tc) / (train - tsnow));

      if (tc >= train)
        psnow = 0.0;

      // Partition precip into snow and rain
      prain = p - psnow;
      // Here we separate the rain into direct ro and everything else 
      // that goes to the water balance model
      rodirect = prain * directfac;
      // For example, prain 100 with directfac 0.05 gives rodirect 5, and 95 goes on into the
      // balance.
      prain -= rodirect;
      snstor += psnow;

      dayl = -1;
      try {
        // A month outside 1 to 12 throws here, and the constructor returns, leaving this step and
        // all later steps unwritten.
        dayl = day[month-1] - 80;
      } catch (Exception e) {
        return;
      }

      // Shifts the day so that 0 falls at day 80 and wraps earlier days to the year's end. For
      // example, January's 15 gives -65, replaced by 285 + 15 = 300.
      if (dayl < 0.0)
        dayl = 285 + day[month-1];

      decd = 23.45 * Math.sin(dayl/365*6.2832);
      decr = decd * 0.017453;
      alat = data.getParameterValue("latitude") * 0.017453;
      sintheta = Math.tan(alat) * Math.tan(decr);
      theta = Math.asin(sintheta);

      // When the absolute value of tan(lat)·tan(decl) is 1 or more, asin yields NaN, so those
      // cases are set to full darkness or full daylight instead. At latitude 0, sintheta is 0 and
      // dl is 12 hours.
      if (sintheta <= -1.0)
        dl = 0.0;
      else if (sintheta >= 1.0)
        dl = 24.0;
      else 
        dl = 12.0 + 2.0 * theta * 24.0 / 6.2832;
    
      // Potential ET calculation
      pt = 4.95 * Math.exp(0.062 * tc) / 100;
      pe = 0.55 * ((dl / 12.0) * (dl / 12.0)) * pt * days[month - 1];
    
      if (pe <= 0.0)
        pe = 0.0;

      pe *= 25.4;
    
      /*  Melting of snow */
      snowMelt = 0.0;
      // Snow melts only above tsnow. A pack of 10 or less melts completely. Otherwise, the melt
      // fraction grows with tc's distance above tsnow and is capped at xmeltmax. The added 0.0001
      // prevents a division by zero when the thresholds are equal. With both thresholds at 0,
      // xmeltmax 0.5 and tc 3, the fraction is capped at 0.5, so a 40 pack melts 20.
      if (snstor > 0.0 && tc > tsnow) {
        if (snstor <= 10.0) {
          snowMelt = snstor;
        } else {
          double fracMelt = ((tc - tsnow) / (train - tsnow + 0.0001)) * 
            xmeltmax; 
          if (fracMelt > xmeltmax)
            fracMelt = xmeltmax;

          snowMelt = fracMelt * snstor;
        }
      
        snstor -= snowMelt;
        if (snstor < 0.0)
          snstor = 0.0;
      }
      prain += snowMelt;
      pmpe = prain - pe;

      // In a deficit, storage falls in proportion to how full it is. For example, prestor 150,
      // capacity 200 and pmpe -40 give stor 150 - 30 = 120, and ae = prain + 30.
      if (pmpe < 0.0) {
        // going to the left, into moisture storage
        stor = prestor - 
          Math.abs(pmpe * prestor / waterHoldingCapacity);
        if (stor < 0.0)
          stor = 0.0;

        delstor = stor - prestor;
        ae = prain + delstor * -1.0;
        prestor = stor;
        sur = 0.0;       
      } else {
        // going to the right, to runoff
        ae = pe;
        stor = prestor + pmpe;
        sur = 0.0;

        // Storage above capacity becomes surplus. For example, prestor 190 with pmpe 30 gives 220,
        // so sur is 20 and stor is 200.
        if (stor > waterHoldingCapacity) {
          sur = stor - waterHoldingCapacity;
          stor = waterHoldingCapacity;
        }

        prestor = stor;      
      }

      deficit = pe - ae;
      // Only runoffFactor of the surplus plus the carry-over leaves this month; the rest carries
      // on. For example, sur 20, remain 25.4 and factor 0.5 give ro 22.7 and remain 22.7, and then
      // rodirect is added.
      ro = (sur + remain) * runoffFactor;
      remain = (sur + remain) - ro;
      if (remain < 0.0)
        remain = 0.0;

      ro +=  rodirect;

      data.setVariableValue("pet", i, pe);
      data.setVariableValue("precip", i, p);
      data.setVariableValue("precipPet", i, pmpe);
      data.setVariableValue("soilMoist", i, stor);
      data.setVariableValue("aet", i, ae);
      data.setVariableValue("petAet", i, deficit);
      data.setVariableValue("snow", i, snstor);
      data.setVariableValue("surplus", i, sur);
      data.setVariableValue("runoff", i, ro);
      data.setVariableValue("rodirect", i, rodirect);
      data.setVariableValue("snowMelt", i, snowMelt);
    }
  }
}
